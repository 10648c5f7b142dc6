package app.model

/**
 *
 * @property content String
 * @property fileId Long?
 * @property isOcr Boolean
 * @property id Long
 */
data class AiSummery(
    val content: String,
    val fileId: Long?,
    val isOcr: Boolean,
    val id: Long
)
