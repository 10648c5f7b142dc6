package app.model

/**
 *
 * @property pageId Int
 * @property text String
 * @property textIndex Int
 * @property textLength Int
 * @property usage Int
 * @property embedding List<Double>
 */
data class AiChatAnalyze(
    @JvmField val pageId: Int,
    @JvmField val text: String,
    @JvmField val textIndex: Int,
    @JvmField val textLength: Int,
    @JvmField val usage: Int,
    @JvmField val embedding: List<Double>,
    @JvmField val fileId: Long?,
    @JvmField val isOcr: Boolean,
    @JvmField val id: Long
){
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var ratio = 0.0
}
