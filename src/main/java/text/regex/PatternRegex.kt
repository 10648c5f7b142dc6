/*
 * Wraps a compiled Pattern. Java serialization writes it as a SerializedRegex that holds the
 * pattern text and flags.
 */
package text.regex

class PatternRegex(val pattern: java.util.regex.Pattern) : java.io.Serializable {
    constructor(pattern: String) : this(java.util.regex.Pattern.compile(pattern))

    private fun writeReplace(): Any = SerializedRegex(pattern.pattern(), pattern.flags())

    fun containsMatchIn(input: CharSequence): Boolean = pattern.matcher(input).find()

    override fun toString(): String = pattern.toString()
}
