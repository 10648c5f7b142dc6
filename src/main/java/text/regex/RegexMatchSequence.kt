/*
 * Holds the input, the index bounds and a nextMatch function. Each iterator() call returns a new
 * ClickHandler built on this sequence.
 */
package text.regex

class RegexMatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val endIndex: Int,
    val nextMatch: (CharSequence, Int) -> RegexMatchResult?
) : Sequence<RegexMatchResult> {
    override fun iterator(): Iterator<RegexMatchResult> {
        return ClickHandler(this)
    }
}
