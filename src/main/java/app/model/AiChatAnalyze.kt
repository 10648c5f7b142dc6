package app.model

/**
 *
 * @property pageId Int
 * @property text String
 * @property textIndex Int
 * @property textLength Int
 * @property usage Int
 * @property embedding List<Float>
 */
data class AiChatAnalyze(
    val pageId: Int,
    val text: String,
    val textIndex: Int,
    val textLength: Int,
    val usage: Int,
    val embedding: List<Float>,
    val fileId: Long?,
    val isOcr: Boolean,
    val id: Long
){
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var ratio = 0.0
}
