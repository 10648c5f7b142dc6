/*
 * Binds list rows and configures list decoration for the app's BRV adapters. Each BindingAction is
 * built with a kind, and that kind picks the branch in invoke. Most kinds take a
 * BindingViewHolder, read its model, get the row's ViewBinding through the cached binding() helper
 * and fill the views. Other kinds post an EventBus refresh, open a FileTable entry or set up a
 * DefaultDecoration. Kind 13 and the default branch choose the binding class by the holder's
 * itemViewType, which the code compares against R.layout ids.
 */
package app.callbacks

import app.event2.MessageEvent
import android.view.View
import androidx.viewbinding.ViewBinding
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ItemAskMorePopBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemBookmarkTitleBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemCatalogBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemDialogSignerBottomBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemMoreInfoBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemPdfHeaderSignerBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemPdfHeaderSignerChildBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemPicToPdfBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import org.greenrobot.eventbus.EventBus
import app.model.BookMark
import app.pdf.model.BookmarkParentItem
import app.pdf.model.CatalogInfo
import app.pdf.model.SignerTool
import app.pdf.model.PdfFileEntry
import app.pdf.model.PicToPdfBean
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.getColor3 as getColor
import util.hide as gone
import util.showIf as groupVisibleIf
import util.showIf as visibleIf
import com.bumptech.glide.Glide
import java.io.File
import java.util.ArrayList
import app.annotation.BookmarkFocusListener
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import app.callbacks2.MultiTextWatcher

// Reuses the binding cached on the holder, or creates it through the binding class's static bind(View).
private inline fun <reified B : ViewBinding> BindingAdapter.BindingViewHolder.binding(): B {
    val cached = viewBinding
    if (cached == null) {
        // Generated ViewBinding classes expose a static bind(View), so the reflective call passes
        // null as the receiver; a class without that method makes getMethod throw
        // NoSuchMethodException.
        val created = B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B
        viewBinding = created
        return created
    }
    return cached as B
}

/**
 * Implements the function type (Any?) -> Any?, so an instance can be passed wherever a
 * one-argument lambda is expected; kind is fixed at construction.
 */
class BindingAction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 bind a two-column info row from a Pair model, first on the left and
            // second on the right.
            0 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<Any?>() as Pair<String, String>
                val binding = holder.binding<ItemMoreInfoBinding>()
                binding.leftText.text = data.first
                binding.rightText.text = data.second
            }
            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<Any?>() as Pair<String, String>
                val binding = holder.binding<ItemMoreInfoBinding>()
                binding.leftText.text = data.first
                binding.rightText.text = data.second
            }
            // Kinds 2 and 3 both show an image file in the signer bottom row; kind 2 adds the
            // remove icon, while kind 3 clears the row background and hides the icon instead.
            2 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as File
                val binding = holder.binding<ItemDialogSignerBottomBinding>()
                // Glide.with(view) ties the load to the view's lifecycle, and into() on a recycled
                // ImageView replaces any earlier pending load for that view.
                Glide.with(binding.contentImage).load(item.path).into(binding.contentImage)
                binding.iconView.setBackgroundResource(R.drawable.ic_signer_item_remove)
            }
            3 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as File
                val binding = holder.binding<ItemDialogSignerBottomBinding>()
                Glide.with(binding.contentImage).load(item.path).into(binding.contentImage)
                binding.rootLayout.background = null
                binding.iconView.gone()
            }
            4, 5 -> {
                // Both kinds ignore p1 and only broadcast a REFRESH_ALL MessageEvent on the
                // default EventBus.
                EventBus.getDefault().post(MessageEvent(type = "REFRESH_ALL"))
            }
            6 -> {

            }
            7 -> {
                p1 as Boolean
            }
            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as PicToPdfBean
                val binding = holder.binding<ItemPicToPdfBinding>()
                Glide.with(binding.ivImage).load(item.uri).into(binding.ivImage)
                // Rows are numbered from 1, so modelPosition 0 shows "1" and modelPosition 4 shows
                // "5".
                binding.tvNub.text = (holder.modelPosition + 1).toString()
                // The selected state is reset from item.checked on every bind, so a recycled
                // holder never keeps the previous row's selection.
                binding.vwSelect.isSelected = item.checked
            }
            9 -> {
                p1 as Boolean
            }
            10 -> {
                p1 as Boolean
            }
            11 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as Pair<Int, Int>
                val binding = holder.binding<ItemAskMorePopBinding>()
                binding.vwIcon.setBackgroundResource(item.first)
                // item.first is used as a drawable resource id and item.second as a string
                // resource id, both resolved at bind time.
                binding.tvContent.text = ResourceUtils.getString(item.second)
            }
            12 -> {
                // This kind configures a decoration rather than a row: dividers drawn only for the
                // item types collected in typePool.
                val deco = p1 as DefaultDecoration
                deco.setDivider(ScreenUtils.dpToPxInt(6), true)
                // Item types that the divider applies to
                val types = intArrayOf(R.layout.item_annotation)
                // The list and onEnabled are created only on the first call; later calls append to the
                // existing list.
                if (deco.typePool == null) {
                    deco.typePool = ArrayList()
                    // The filter reads typePool each time an item is checked, so types appended on
                    // later calls also get dividers without replacing this lambda.
                    deco.onEnabled = { deco.typePool!!.contains(it.itemViewType) }
                }
                for (type in types) {
                    deco.typePool?.add(type)
                }
                // These flags turn on the edge dividers as well as the ones between items.
                deco.startVisible = true
                deco.endVisible = true
                deco.includeVisible = true
            }
            13 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val viewType = holder.itemViewType
                // Title rows hold a BookmarkParentItem that wraps a BookMark, while plain bookmark
                // rows hold the BookMark itself; rows of any other view type are left unchanged.
                if (viewType == R.layout.item_bookmark_title) {
                    val binding = holder.binding<ItemBookmarkTitleBinding>()
                    val item = holder.getModel<Any?>() as BookmarkParentItem
                    // The icon follows item.isSelected and uses the same export/unexport drawables
                    // as the catalog rows in kind 14.
                    binding.ivIcon.setImageResource(if (item.isSelected) R.drawable.ic_item_export else R.drawable.ic_item_unexport)
                    // The watcher is not added to etContent here; it is handed to the focus
                    // listener together with the binding.
                    val text = MultiTextWatcher(3, item)
                    val bookmark = item.bookMark

                    binding.tvContent.text = bookmark.title
                    // When dirty is true, the row is in edit mode: the EditText and the
                    // gpEditModel group show and the read-only TextView hides. Both modes are set
                    // on every bind, so a recycled row never keeps the other mode.
                    binding.tvContent.visibleIf(!bookmark.dirty)
                    binding.etContent.setText(bookmark.title)
                    binding.etContent.visibleIf(bookmark.dirty)
                    // Pages are stored 0-based and shown 1-based, so page 0 displays "1".
                    binding.tvPage.text = (bookmark.page + 1).toString()
                    binding.gpEditModel.groupVisibleIf(bookmark.dirty)
                    // Assigning the listener replaces the one set on the row's previous bind, so
                    // focus events on a recycled row reach only the current item's watcher.
                    binding.etContent.onFocusChangeListener =
                        BookmarkFocusListener(binding, text, 1)
                } else if (viewType == R.layout.item_bookmark) {
                    val binding = holder.binding<ItemBookmarkBinding>()
                    val item = holder.getModel<Any?>() as BookMark

                    // Plain bookmark rows use the same edit-mode switching and 1-based page number
                    // as the title row above.
                    val text = MultiTextWatcher(4, item)
                    binding.tvContent.text = item.title
                    binding.tvContent.visibleIf(!item.dirty)
                    binding.etContent.setText(item.title)
                    binding.etContent.visibleIf(item.dirty)
                    binding.tvPage.text = (item.page + 1).toString()
                    binding.gpEditModel.groupVisibleIf(item.dirty)
                    binding.etContent.onFocusChangeListener = BookmarkFocusListener(binding, text, 0)
                }
            }
            14 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<Any?>() as CatalogInfo
                val binding = holder.binding<ItemCatalogBinding>()
                binding.titleText.text = item.title
                // pageIdx is 0-based, so index 9 shows "10".
                binding.subText.text = (item.pageIdx + 1).toString()
                // The expand icon appears only for entries that have children, and its drawable
                // follows isSelected.
                binding.exportImage.visibleIf(item.children.isNotEmpty())
                binding.exportImage.setImageResource(if (item.isSelected) R.drawable.ic_item_export else R.drawable.ic_item_unexport)
                // Indents by nesting depth at 30 px per level, so itemIndex 0 starts flush and
                // itemIndex 2 starts 60 px in; the value is raw pixels, not dp.
                binding.root.setPaddingRelative(item.itemIndex * 30, 0, 0, 0)
            }
            15 -> {
                val item = p1 as FileTable
                // Opening is delegated to the entry's own type, which receives the whole FileTable
                // row.
                item.type.openFile(item)
            }
            else -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val viewType = holder.itemViewType
                // Any other kind binds the signer header rows. Tool rows show their icon and mark
                // the selected tool with lineView and a highlight background; child rows tint
                // ivChild with the entry's color.
                if (viewType == R.layout.item_pdf_header_signer) {
                    val item = holder.getModel<Any?>() as SignerTool
                    val binding = holder.binding<ItemPdfHeaderSignerBinding>()
                    binding.secondLineView.setBackgroundResource(item.iconRes)
                    val select = item.selected
                    binding.lineView.visibleIf(select)
                    val bgColor = if (select) R.color.base_root_background_select_item else R.color.transparent
                    // The background color is set on every bind, so deselecting a tool resets a
                    // recycled row to transparent.
                    binding.parentLayout.setBackgroundColor(getColor(bgColor))
                } else if (viewType == R.layout.item_pdf_header_signer_child) {
                    val item = holder.getModel<Any?>() as PdfFileEntry
                    val binding = holder.binding<ItemPdfHeaderSignerChildBinding>()
                    val color = item.color
                    binding.ivChild.setColorFilter(color)
                }
            }
        }
        // Every branch falls through to this return, so callers get Unit whatever the kind.
        return Unit
    }
}
