/*
 * Handles two-argument BindingAdapter callbacks for several lists, with kind picking the action.
 * On a partial update, kinds 0, 2, 4 and the default redraw only the selection state of dialog
 * rows, and kind 7 updates a chat row's check icon. The remaining kinds react to a row event in
 * one of three ways: changing setup's checked state, clearing a bookmark title, or expanding the
 * row. The second argument is a payload list for the redraw kinds and kind 7, and an Int for the
 * event kinds. Each branch casts it to the form it expects.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import android.text.method.LinkMovementMethod
import app.util3.ViewUtils
import app.util3.getColor3
import app.util3.ScreenUtils
import app.pdf.model.BookmarkParentItem
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageItemBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLanguageDialogBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLeftChatBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemRightChatBinding
import app.model.BookMark
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog

/**
 * The same kind numbers mean different things here than in DialogItemBinder. Each kind must be
 * paired with the layout its branch casts to.
 */
class  ItemPayloadHandler(
    val setup: BindingAdapter,
    val kind: Int
) : (Any?, Any?) -> Unit {
    /**
     * scope is cast to a BindingViewHolder in every branch, so every kind requires a holder as its
     * first argument.
     */
    override fun invoke(scope: Any?, payloads: Any?) {
        when (kind) {
            0 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Payload contents are not inspected. Any partial update redraws only the
                // highlight from setup.checkedPosition, and text bound earlier stays.
                val binding = (h.viewBinding ?: DialogCompressItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogCompressItemBinding



                // Example: with checkedPosition holding 2, the row at modelPosition 2 gets the
                // rounded fill and the row at 3 gets a null background.
                if (setup.checkedPosition.contains(h.modelPosition)) {
                    binding.vwState.isSelected = true
                    binding.clRoot.background = DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils.dpToPx(8f).toFloat())
                        .setSolidColor(getColor3(R.color.base_root_background_0D0))
                        .build()
                } else {
                    binding.vwState.isSelected = false
                    binding.clRoot.background = null
                }

            }
            1 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                // The row position comes from h.modelPosition, not from the second argument.
                setup.setChecked(h.modelPosition, true)
            }
            2 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Convert rows redraw only the check mark, which is visible only when the row is
                // in setup.checkedPosition. The title set by the full bind stays.
                val binding = (h.viewBinding ?: DialogConvertItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogConvertItemBinding
                val extensionByFormat = ConvertDialog.extensionByFormat
                ViewUtils.visibleOrInvisible(
                    binding.stateView,
                    setup.checkedPosition.contains(h.modelPosition)
                )

            }
            3 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                val extensionByFormat2 = ConvertDialog.extensionByFormat
                // Same action as kinds 1 and 5: mark the row at h.modelPosition as checked in
                // setup.
                setup.setChecked(h.modelPosition, true)
            }
            4 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                val binding = (h.viewBinding ?: DialogOcrLanguageItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogOcrLanguageItemBinding



                // OCR language rows follow the compress highlight rule, applied to rootLayout.
                if (setup.checkedPosition.contains(h.modelPosition)) {
                    binding.vwState.isSelected = true
                    binding.rootLayout.background = DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils.dpToPx(8f).toFloat())
                        .setSolidColor(getColor3(R.color.base_root_background_0D0))
                        .build()
                } else {
                    binding.vwState.isSelected = false
                    binding.rootLayout.background = null
                }

            }
            5 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                setup.setChecked(h.modelPosition, true)
            }
            6 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                // checkedSwitch flips the row's checked state, so a second event on the same row
                // undoes the first.
                setup.checkedSwitch(h.modelPosition)
            }
            7 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Only the "onChecked" payload acts. Any other partial update leaves the chat row
                // unchanged.
                if (payloads.contains("onChecked")) {
                    // The item's checkModel and checked fields decide the icon, and this branch
                    // never changes them.
                    val item = h.getModel<Any?>() as ChatMessage
                    // Left and right chat rows use different layouts, so the view type decides
                    // which binding h.viewBinding is cast to.
                    when (h.itemViewType) {
                        // A view type that is neither chat layout is ignored.
                        R.layout.item_right_chat -> {
                            val binding = (h.viewBinding ?: ItemRightChatBinding.bind(h.itemView).also { h.viewBinding = it }) as ItemRightChatBinding
                            // The check icon is shown only while the message is in check mode, and
                            // its selected state mirrors item.checked.
                            ViewUtils.setVisible(binding.ivIcon, item.checkModel)
                            binding.ivIcon.isSelected = item.checked
                        }
                        R.layout.item_left_chat -> {
                            val binding = (h.viewBinding ?: ItemLeftChatBinding.bind(h.itemView).also { h.viewBinding = it }) as ItemLeftChatBinding
                            ViewUtils.setVisible(binding.selectImage, item.checkModel)
                            binding.selectImage.isSelected = item.checked
                            // While setup.toggleMode is true, the suggestion text has no link movement
                            // method, so its links cannot be tapped.
                            binding.suggestText1.movementMethod =
                                if (!setup.toggleMode) LinkMovementMethod.getInstance() else null
                        }
                    }
                }
            }
            8 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                // Acts only while setup.toggleMode is true, and passes layoutPosition rather than h.modelPosition.
                if (setup.toggleMode) {
                    setup.checkedSwitch(h.layoutPosition)
                }
            }
            9 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                var item: Any? = h.getModel<Any?>()
                // Parent rows wrap their bookmark
                if (item is BookmarkParentItem) {
                    item = item.bookMark
                }
                (item as BookMark).title = ""
                setup.notifyItemChanged(h.modelPosition)
            }
            10 -> {
                val h = scope as BindingAdapter.BindingViewHolder
                val position = payloads as Int
                // Toggles the row's expanded state through the holder.
                h.expandOrCollapse()
            }
            else -> {
                val h = scope as BindingAdapter.BindingViewHolder
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Language rows redraw only the highlight. The label set by the full bind,
                // including the automatic entry at position 0, stays.
                val binding = (h.viewBinding ?: ItemLanguageDialogBinding.bind(h.itemView).also { h.viewBinding = it }) as ItemLanguageDialogBinding



                // Same highlight rule as the other dialogs: selected positions in setup.checkedPosition get the
                // rounded background, others get none.
                if (setup.checkedPosition.contains(h.modelPosition)) {
                    binding.vwState.isSelected = true
                    binding.layoutRoot.background = DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils.dpToPx(8f).toFloat())
                        .setSolidColor(getColor3(R.color.base_root_background_0D0))
                        .build()
                } else {
                    binding.vwState.isSelected = false
                    binding.layoutRoot.background = null
                }

            }
        }
    }
}
