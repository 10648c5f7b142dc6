/*
 * Holds one search hit: its target, text, page, line index and bounds.
 */
package search

data class SearchResult(
    val searchTarget: String,
    val contentText: String,
    val rect: List<*>,
    val page: Int,
    val lineIndex: Int,
    val with: Int,
    val height: Int
)
