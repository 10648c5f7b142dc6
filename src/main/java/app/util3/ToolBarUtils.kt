/*
 * Sets a CustomToolBar's centered title and back icon. Clicks on the back area pass the toolbar to
 * backAction, and do nothing when it is null.
 */
package app.util3

import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.ralvalor.pdfeditorandriod.R

object ToolBarUtils {
  fun CustomToolBar.setupToolbar(
    title: String = "",
    backAction: ((CustomToolBar) -> Unit)?
  ) {
    setCenterTitle(title)

    baseBack.setBackgroundResource(R.drawable.base_ic_back)
    baseBackClick.run {
      setOnClickListener { backAction?.invoke(this@setupToolbar) }
    }
  }
}
