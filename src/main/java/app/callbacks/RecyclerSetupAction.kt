/*
 * Serves as one two-argument callback whose job is chosen by kind: some kinds configure a
 * BindingAdapter with model-type layouts and bind, payload, click and checked handlers, some
 * return a layout resource id for a row, some refresh a view holder from payloads, one applies a
 * language choice, one compares AiChatAnalyze entries, and others remove a holder's row or expand
 * it. p1 and p2 are cast to whatever the chosen kind expects, so other types throw
 * ClassCastException. Setup and refresh kinds return Unit; layout and comparison kinds return an
 * Int.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import android.graphics.drawable.Drawable
import android.view.View
import app.model.AiChatAnalyze
import app.pdf.model.AnnotationList
import app.pdf.model.PdfSearchBean
import app.pdf.model.PicToPdfBean
import app.callback.ServiceFacade
import app.util3.LocaleUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.getColor3
import app.util3.saveBundle
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationTitleBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemPicToPdfBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemSignerModelTitleBinding
import java.lang.reflect.Modifier
import java.util.Locale
import kotlin.reflect.typeOf

/**
 * Shared list callbacks: adapter setups, item type layouts, payload handlers and comparators,
 * selected by [kind].
 */
class RecyclerSetupAction(
    val kind: Int
    ): Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            // Kinds 0, 1 and 4 set up single-choice lists: the Pair model type gets a layout
            // factory, and the bind, payload, cl_root click and checked handlers all receive the
            // same adapter.
            0 -> {
                val adapter = p1 as BindingAdapter
                // In singleMode the adapter lets only one item be checked at a time.
                adapter.singleMode = true
                // Interface model types are kept in a separate pool
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 0))
                } else {
                    // Pair is a class, so isInterface is false and this itemTypes registration is
                    // the one that runs.
                    adapter.itemTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 1))
                }
                // The variant numbers here (binder 0, payload handlers 0 and 1, checked handler 0)
                // are paired with setup kind 0.
                adapter.onBind = DialogItemBinder(adapter, 0)
                adapter.onPayload = ItemPayloadHandler(adapter, 0)
                adapter.onClick(R.id.cl_root, block = ItemPayloadHandler(adapter, 1))
                adapter.onChecked = CheckedChangeHandler(0, adapter)
                // Adapter setup has no result, but the return type is Any, so Unit is returned.
                Unit
            }
            // Same steps as kind 0, with every variant number shifted (factory 2/3, binder 1,
            // payload 2 and 3, checked 1).
            1 -> {
                val adapter = p1 as BindingAdapter
                adapter.singleMode = true
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 2))
                } else {
                    adapter.itemTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 3))
                }
                adapter.onBind = DialogItemBinder(adapter, 1)
                adapter.onPayload = ItemPayloadHandler(adapter, 2)
                adapter.onClick(R.id.cl_root, block = ItemPayloadHandler(adapter, 3))
                adapter.onChecked = CheckedChangeHandler(1, adapter)
                Unit
            }
            // Kinds 2 and 3 register only the Pair layout and a binder; they add no selection
            // mode, payload, click or checked handling.
            2 -> {
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 6))
                } else {
                    adapter.itemTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 7))
                }
                adapter.onBind = BindingAction(0)
                Unit
            }
            3 -> {
                val adapter = p1 as BindingAdapter
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 4))
                } else {
                    adapter.itemTypes.put(typeOf<Pair<String, String>>(), ItemLayoutFactory(2, 5))
                }
                adapter.onBind = BindingAction(1)
                Unit
            }
            // Like kind 0, but the model is Pair<Int, String>, which is a different registration
            // key from the String pairs.
            4 -> {
                val adapter = p1 as BindingAdapter
                adapter.singleMode = true
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    adapter.interfaceTypes.put(typeOf<Pair<Int, String>>(), ItemLayoutFactory(2, 8))
                } else {
                    adapter.itemTypes.put(typeOf<Pair<Int, String>>(), ItemLayoutFactory(2, 9))
                }
                adapter.onBind = DialogItemBinder(adapter, 2)
                adapter.onPayload = ItemPayloadHandler(adapter, 4)
                adapter.onClick(R.id.cl_root, block = ItemPayloadHandler(adapter, 5))
                adapter.onChecked = CheckedChangeHandler(2, adapter)
                Unit
            }
            // Kinds 5 to 7, 12, 17 and 19, and the default, ignore p1 and p2 and return a layout
            // resource id.
            5 -> R.layout.item_dialog_signer_bottom
            6 -> R.layout.item_dialog_signer_bottom
            7 -> R.layout.item_documents_import
            // Binds a PicToPdfBean row: its 1-based number and its selection state.
            8 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val item = holder.getModel<PicToPdfBean>()
                // The view binding is created reflectively on first use and cached in the holder
                val cached = holder.viewBinding
                val binding: ItemPicToPdfBinding
                if (cached == null) {
                    // bind is a static method, so it is invoked with null as the receiver and the
                    // row's itemView as its argument.
                    binding = ItemPicToPdfBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemPicToPdfBinding
                    holder.viewBinding = binding
                } else {
                    binding = cached as ItemPicToPdfBinding
                }
                // The number shown is holder.modelPosition plus one, so 0 displays as "1".
                binding.tvNub.text = (holder.modelPosition + 1).toString()
                binding.vwSelect.isSelected = item.checked
                Unit
            }
            // Applies a language choice: p1 is the picked position and p2 its Locale; position 0
            // clears the saved locale, any other position saves p2.
            9 -> {
                val position = p1 as Int
                val locale = p2 as Locale
                if (position == 0) {
                    // At position 0, the service stops and the settingView_language bundle is
                    // cleared only if p2 differs from the saved locale; clearLocale then runs
                    // either way.
                    if (locale != LocaleUtils.loadSavedLocale()) {
                        ServiceFacade.stop()
                        saveBundle("settingView_language", null)
                    }
                    LocaleUtils.clearLocale()
                } else if (locale != LocaleUtils.getCurrentLocale()) {
                    ServiceFacade.stop()
                    LocaleUtils.saveLocale(locale)
                    saveBundle("settingView_language", null)
                }
                Unit
            }
            // Type 0 rows use the header layout; every other type uses the item layout.
            10 -> if ((p1 as PdfSearchBean).type == 0) R.layout.item_serach_pdf_header_type else R.layout.item_serach_pdf_item_type
            // Refreshes a signer title from payloads: a first payload of true gives the title an 8
            // dp rounded white background, and false removes the background.
            11 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                // Empty payloads, or a first payload that is not a Boolean, leave the view as it
                // is.
                if (payloads.isNotEmpty() && payloads.first() is Boolean) {
                    val cached = holder.viewBinding
                    val binding: ItemSignerModelTitleBinding
                    if (cached == null) {
                        binding = ItemSignerModelTitleBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemSignerModelTitleBinding
                        holder.viewBinding = binding
                    } else {
                        binding = cached as ItemSignerModelTitleBinding
                    }
                    val background: Drawable? = if (payloads.first() as Boolean) DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils.dpToPx(8f).toFloat())
                        .setSolidColor(getColor3(R.color.base_root_background_white)).build()
                    else null
                    binding.title.background = background
                }
                Unit
            }
            12 -> R.layout.item_signer_model_title
            // Only a role exactly equal to "user" gets item_right_chat; every other role gets
            // item_left_chat.
            13 -> if ((p1 as ChatMessage).role == "user") R.layout.item_right_chat else R.layout.item_left_chat
            14 -> {
                val first = p1 as AiChatAnalyze
                val second = p2 as AiChatAnalyze
                // Sorts by pageId, then by textIndex within a group; e.g. (1,5) comes before
                // (2,0), and (2,0) before (2,3).
                val group = first.pageId
                // compareValues orders null before any non-null value.
                if (group == second.pageId) compareValues(first.textIndex, second.textIndex)
                else compareValues(group, second.pageId)
            }
            // Refreshes annotation rows from payloads: an "onChecked" payload on an annotation row
            // updates its select marker, and a title row updates its export icon for any payload.
            15 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val payloads = p2 as List<*>
                // The payload must equal the string "onChecked"; other payloads on annotation rows
                // do nothing.
                if (payloads.contains("onChecked") && holder.itemViewType == R.layout.item_annotation) {
                    val cached = holder.viewBinding
                    val binding: ItemAnnotationBinding
                    if (cached == null) {
                        binding = ItemAnnotationBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemAnnotationBinding
                        holder.viewBinding = binding
                    } else {
                        binding = cached as ItemAnnotationBinding
                    }
                    val model = holder.getModel<AnnotationInfo>()
                    // The select marker is shown only when hasAnim is set, and its selected state
                    // mirrors model.selected.
                    val selectVisible = model.hasAnim
                    val select = binding.vwSelect
                    ViewUtils.setVisible(select, selectVisible)
                    select.isSelected = model.selected
                } else if (holder.itemViewType == R.layout.item_annotation_title) {
                    val cached = holder.viewBinding
                    val binding: ItemAnnotationTitleBinding
                    if (cached == null) {
                        binding = ItemAnnotationTitleBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as ItemAnnotationTitleBinding
                        holder.viewBinding = binding
                    } else {
                        binding = cached as ItemAnnotationTitleBinding
                    }
                    // Exported lists show ic_item_export, others ic_item_unexport.
                    val icon = if (holder.getModel<AnnotationList>().exported) R.drawable.ic_item_export else R.drawable.ic_item_unexport
                    binding.vwExport.setImageResource(icon)
                }
                Unit
            }
            // Removes the holder's model from the adapter's list and notifies only that position,
            // so the other rows are not rebound.
            16 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val b = holder.adapter
                // indexOf uses equals and finds the first equal model; if no model matches it
                // returns -1, and removeAt then throws IndexOutOfBoundsException.
                val indexOf = b.mutable.indexOf(holder.getModel<Any?>())
                b.mutable.removeAt(indexOf)
                b.notifyItemRemoved(indexOf)
                Unit
            }
            17 -> R.layout.item_catalog
            18 -> {
                (p1 as BindingAdapter.BindingViewHolder).expandOrCollapse()
                Unit
            }
            // Every kind not matched above, including negative ones, falls through to the
            // child-row layout.
            19 -> R.layout.item_pdf_header_signer
            else -> R.layout.item_pdf_header_signer_child
        }
    }
}
