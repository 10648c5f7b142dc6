package app.model

/**
 *
 * @property content String
 * @property fileId Long?
 * @property isOcr Boolean
 * @property id Long
 */
data class AiSummery(
    @JvmField val content: String,
    @JvmField val fileId: Long?,
    @JvmField val isOcr: Boolean,
    @JvmField val id: Long
)
