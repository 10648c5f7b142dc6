/*
 * The serialized form of PatternRegex. On reading, readResolve recompiles the pattern with its
 * flags into a PatternRegex.
 */
package text.regex

class SerializedRegex(val pattern: String, val flags: Int) : java.io.Serializable {
    private fun readResolve(): Any = PatternRegex(java.util.regex.Pattern.compile(pattern, flags))

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
