package app.dormeno

import androidx.recyclerview.widget.RecyclerView
import app.ellipsize.PageScrollListener

/** Ties the page organiser's thumbnail list to its mode, whose adapter loads thumbnails only while the list scrolls slowly. */
class OrganizeScrollListener(val host: DormeNoMode, val recyclerView: RecyclerView) : PageScrollListener
