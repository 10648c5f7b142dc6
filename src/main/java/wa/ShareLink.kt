package wa

import androidx.annotation.DrawableRes

/**
 * A cell of CommunityDialog and LoveShareDialog: its icon, the link a tap opens, a community page
 * and the name.
 */
data class ShareLink(
    @DrawableRes val icon: Int = 0,
    val link: String = "",
    val communityLink: String = "",
    val name: String = ""
) {
    /**
     * The dialogs' `ShareLink(8)`, `(2)`, `(4)` keep only what reads as the default-argument mask of
     * a call whose values the first commit does not give: an empty cell.
     */
    constructor(defaultsMask: Int) : this(0, "")
}
