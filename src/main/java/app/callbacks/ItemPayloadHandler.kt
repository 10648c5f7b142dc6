package app.callbacks

import android.text.method.LinkMovementMethod
import app.util3.ViewUtils
import app.util3.getColor3
import app.util3.ScreenUtils
import app.pdf.model.BookmarkParentItem
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.aichat.bean.ChatMessage
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageItemBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLanguageDialogBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLeftChatBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemRightChatBinding
import com.ralvalor.pdfeditorandriod.db.table.BookMark
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog

/**
 * Payload and click handlers chosen by kind. Cases 0, 2, 4 and the default redraw only the
 * highlight on a partial update. Cases 1, 3 and 5 pass the row position to setup.s.
 */
class  ItemPayloadHandler(
    val setup: l2.f,
    val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, payloads: Any?) {
        when (kind) {
            0 -> {
                val h = scope as l2.d_2
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Payload contents are not inspected. Any partial update redraws only the
                // highlight from setup.x, and text bound earlier stays.
                val binding = (h.d ?: DialogCompressItemBinding.bind(h.itemView).also { h.d = it }) as DialogCompressItemBinding



                // The else branch clears the state so a recycled row does not keep an old
                // highlight.
                if (setup.x.contains(h.f())) {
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
                val h = scope as l2.d_2
                val position = payloads as Int
                // The row position comes from h.f(), not from the second argument.
                setup.s(h.f(), true)
            }
            2 -> {
                val h = scope as l2.d_2
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                val binding = (h.d ?: DialogConvertItemBinding.bind(h.itemView).also { h.d = it }) as DialogConvertItemBinding
                val extensionByFormat = ConvertDialog.extensionByFormat
                ViewUtils.visibleOrInvisible(
                    binding.stateView,
                    setup.x.contains(h.f())
                )

            }
            3 -> {
                val h = scope as l2.d_2
                val position = payloads as Int
                val extensionByFormat2 = ConvertDialog.extensionByFormat
                setup.s(h.f(), true)
            }
            4 -> {
                val h = scope as l2.d_2
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                val binding = (h.d ?: DialogOcrLanguageItemBinding.bind(h.itemView).also { h.d = it }) as DialogOcrLanguageItemBinding



                if (setup.x.contains(h.f())) {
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
                val h = scope as l2.d_2
                val position = payloads as Int
                setup.s(h.f(), true)
            }
            6 -> {
                val h = scope as l2.d_2
                val position = payloads as Int
                val initialState = FileToPdfActivity.initialState
                setup.e(h.f())
            }
            7 -> {
                val h = scope as l2.d_2
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                // Only the onChecked payload is handled. Any other payload leaves the row as it
                // is.
                if (payloads.contains("onChecked")) {
                    val item = h.g() as ChatMessage
                    // Left and right chat rows use different layouts, so the view type decides
                    // which binding h.d is cast to.
                    when (h.itemViewType) {
                        R.layout.item_right_chat -> {
                            val binding = (h.d ?: ItemRightChatBinding.bind(h.itemView).also { h.d = it }) as ItemRightChatBinding
                            ViewUtils.setVisible(binding.ivIcon, item.checkModel)
                            binding.ivIcon.isSelected = item.checked
                        }
                        R.layout.item_left_chat -> {
                            val binding = (h.d ?: ItemLeftChatBinding.bind(h.itemView).also { h.d = it }) as ItemLeftChatBinding
                            ViewUtils.setVisible(binding.selectImage, item.checkModel)
                            binding.selectImage.isSelected = item.checked
                            // While setup.w is true, the suggestion text has no link movement
                            // method, so its links cannot be tapped.
                            binding.suggestText1.movementMethod =
                                if (!setup.w) LinkMovementMethod.getInstance() else null
                        }
                    }
                }
            }
            8 -> {
                val h = scope as l2.d_2
                val position = payloads as Int
                // Acts only while setup.w is true, and passes layoutPosition rather than h.f().
                if (setup.w) {
                    setup.e(h.layoutPosition)
                }
            }
            9 -> {
                val h = scope as l2.d_2
                val position = payloads as Int
                var item: Any? = h.g()
                // Parent rows wrap their bookmark
                if (item is BookmarkParentItem) {
                    item = item.bookMark
                }
                (item as BookMark).title = ""
                setup.notifyItemChanged(h.f())
            }
            10 -> {
                val h = scope as l2.d_2
                val position = payloads as Int
                val titleHolder = setup.h(h.f())
                // setup.h may return null for this position, and the safe call then does nothing.
                titleHolder?.e(0, false)
            }
            else -> {
                val h = scope as l2.d_2
                @Suppress("UNCHECKED_CAST")
                val payloads = payloads as List<Any?>

                val binding = (h.d ?: ItemLanguageDialogBinding.bind(h.itemView).also { h.d = it }) as ItemLanguageDialogBinding



                // Same highlight rule as the other dialogs: selected positions in setup.x get the
                // rounded background, others get none.
                if (setup.x.contains(h.f())) {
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
