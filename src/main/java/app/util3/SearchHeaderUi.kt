/*
 * Wires a search header and its bottom bar through binding extensions. `bindSearchHeader` attaches
 * the search field's listeners and then calls `bindHeaderBottomContent`. That function sets the
 * tab titles, the tab click handling, the list/grid toggle and the select button, then resets the
 * selection count. `applySelectionState` restyles the tabs for the active tab and for select mode,
 * and `updateSelectionCount` updates the count label and the select-all toggle.
 */
package app.util3

import android.content.res.ColorStateList
import android.graphics.Typeface
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBinding
import com.ralvalor.pdfeditorandriod.databinding.FragmentHeaderBottomBinding
import app.click.ClickDispatcher
import app.docs.HeaderTabClickListener
import app.docs.HeaderTextWatcher
import app.docs.LayoutToggleClickListener
import app.docs.SearchEditorActionListener
import app.listener.HeaderSelectClickListener

/**
 * The active tab of `oneText` and `selectNumText` gets 20sp bold primary color and the other gets
 * 16sp regular gray. An underline shows only under the active tab, only when `isSelectBtn` is set
 * and only outside select mode. In select mode both tabs hide, and the count and select-all texts
 * appear.
 */
fun FragmentHeaderBottomBinding.applySelectionState(
    isOneSelected: Boolean = true,
    isSelectBtn: Boolean = true,
    isSelectMode: Boolean = false,
) {
    oneText.setTextSize(if (isOneSelected) 20f else 16f)
    oneText.setTypeface(if (isOneSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    oneText.setTextColor(
        if (isOneSelected) getColor3(R.color.text_color) else getColor3(R.color.text_color_660)
    )
    ViewUtils.setVisible(backView, isOneSelected && isSelectBtn && !isSelectMode)
    ViewUtils.setVisible(oneText, !isSelectMode)

    selectNumText.setTextSize(if (!isOneSelected) 20f else 16f)
    selectNumText.setTypeface(if (!isOneSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    selectNumText.setTextColor(
        if (!isOneSelected) getColor3(R.color.text_color) else getColor3(R.color.text_color_660)
    )
    ViewUtils.setVisible(lineOneView, !isOneSelected && isSelectBtn && !isSelectMode)
    ViewUtils.setVisible(selectNumText, !isSelectMode)

    ViewUtils.setVisible(selectAllText, isSelectMode)
    ViewUtils.setVisible(twoText, isSelectMode)
    // A null tint clears the highlight that select mode applied earlier.
    modelView.backgroundTintList = if (isSelectMode)
        ColorStateList.valueOf(getColor3(R.color.text_color_select)) else null
    ViewUtils.setVisible(lineTwoView, !isSelectMode)
}

fun FragmentHeaderBottomBinding.bindHeaderBottomContent(
    config1: String?,
    config2: String?,
    isItem: Boolean,
    changeListener: ((Any?) -> Unit)?,
    clickListener: ((Any?) -> Unit)?,
) {
    oneText.text = config1
    oneText.isSelected = true
    // With a second title, both tabs become clickable as indices 0 and 1. The first tab is
    // selected, and `clickListener` is called with 0 so the caller shows that tab's content.
    if (config2 != null) {
        selectNumText.text = config2
        oneText.setOnClickListener(HeaderTabClickListener(clickListener, this, 0))
        selectNumText.setOnClickListener(HeaderTabClickListener(clickListener, this, 1))
        applySelectionState()
        clickListener?.invoke(0)
    } else {
        oneText.isSelected = true
        // With a single title, `isSelectBtn` is false, so neither underline shows.
        applySelectionState(oneText.isSelected, false)
    }

    // model icon
    lineTwoView.isSelected = SpUtils.isGridMode()
    lineTwoView.setBackgroundResource(if (SpUtils.isGridMode()) R.drawable.ic_model_grid else R.drawable.ic_model_list)
    rightLayout.setOnClickListener(LayoutToggleClickListener(isItem, this))

    selectView.setOnClickListener(HeaderSelectClickListener(this, config2, 1, changeListener))
    // Starts at "0 selected", and the toggle reads select-all because `itemNum` is 0.
    updateSelectionCount(0, 0)
}

fun FragmentHeaderBottomBinding.updateSelectionCount(curNum: Int, itemNum: Int) {
    selectAllText.text = ResourceUtils.formatString(R.string.items_selected, curNum.toString())
    // All items count as selected only when there is at least one item, so 0 of 0 shows "select
    // all" and 3 of 3 shows "deselect all".
    twoText.isSelected = (itemNum != 0 && curNum == itemNum)
    twoText.text = if (twoText.isSelected)
        ResourceUtils.getString(R.string.deselect_all) else ResourceUtils.getString(R.string.select_all)
}

fun FragmentHeaderBinding.bindSearchHeader(
    config1: String?,
    config2: String?,
    isItem: Boolean,
    changeListener: ((Any?) -> Unit)?,
    hasFocusListener: ((Any?) -> Unit)?,
    clickListener: ((Any?) -> Unit)?,
) {
    val onTextChange = changeListener
    searchEdit.addTextChangedListener(HeaderTextWatcher(this, onTextChange))
    searchEdit.setOnEditorActionListener(SearchEditorActionListener(this, onTextChange))
    deleteView.setOnClickListener(ClickDispatcher(16, this))

    // The bottom bar's `changeListener` slot receives `hasFocusListener`, which reaches the select
    // button's listener, while the text-change callback stays on the search field.
    bottom.bindHeaderBottomContent(
        config1 = config1,
        config2 = config2,
        isItem = isItem,
        changeListener = hasFocusListener,
        clickListener = clickListener,
    )
}
