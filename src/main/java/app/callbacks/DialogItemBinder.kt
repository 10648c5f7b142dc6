/*
 * Binds one row of a BindingAdapter list for one of five dialog row layouts, chosen by kind:
 * compress items (0), convert items (1), OCR language items (2), signer mode titles (3) and
 * language items (any other). The adapter calls invoke with the view holder. Each branch casts the
 * holder's model to the type that layout expects, binds or reuses the cached view binding, and
 * fills in the text. It then shows whether the row is selected, using the selection state held by
 * setup. The selection is only read here, never changed.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

import app.util3.ScreenUtils
import app.util3.ViewUtils
import app.util3.capitalize
import app.util3.getColor3
import app.util3.ResourceUtils
import app.callbacks2.SignatureMode
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import com.ralvalor.pdfeditorandriod.databinding.DialogCompressItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogConvertItemBinding
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageItemBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemLanguageDialogBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemSignerModelTitleBinding
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertDialog
import java.util.Locale

/**
 * kind is fixed at construction and must match the layout the adapter inflates for these rows,
 * since every branch casts h.viewBinding to that layout's binding.
 */
class DialogItemBinder(
    val setup: BindingAdapter,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * p1 must be a BindingAdapter.BindingViewHolder. Any other argument fails the cast before any
     * branch runs.
     */
    override fun invoke(p1: Any?) {
        val h = p1 as BindingAdapter.BindingViewHolder
        when (kind) {
            0 -> {

                // Compress rows take a Pair of CharSequences and show both parts. A model of
                // another type fails the cast.
                val (first, second) = h.getModel<Any?>() as Pair<CharSequence, CharSequence>
                // The binding is cached in h.viewBinding so a recycled holder binds its views once. The cast
                // assumes the holder always carries this kind's layout.
                val binding = (h.viewBinding ?: DialogCompressItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogCompressItemBinding

                binding.tvTitle.setText(first)
                binding.tvContent.setText(second)

                // A row is highlighted when its position is in setup.checkedPosition. The else branch clears the
                // background so a recycled row never keeps an old highlight.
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

                val extensionByFormat = ConvertDialog.extensionByFormat
                // Convert rows show only the first part of the pair. The second part is ignored in
                // this binding.
                val (showName, _) = h.getModel<Any?>() as Pair<CharSequence, CharSequence>
                val binding = (h.viewBinding ?: DialogConvertItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogConvertItemBinding
                binding.titleText.setText(showName)
                // The check mark follows setup.checkedPosition. Unlike the other kinds, this row
                // changes no background.
                ViewUtils.visibleOrInvisible(
                    binding.stateView,
                    setup.checkedPosition.contains(h.modelPosition)
                )

            }
            2 -> {

                // OCR language rows show only the second part of the pair.
                val (_, content) = h.getModel<Any?>() as Pair<CharSequence, CharSequence>
                val binding = (h.viewBinding ?: DialogOcrLanguageItemBinding.bind(h.itemView).also { h.viewBinding = it }) as DialogOcrLanguageItemBinding

                binding.tvContent.setText(content)

                // Same rule as compress rows, applied to rootLayout instead of clRoot.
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
            3 -> {

                // Signer rows hold a SignatureMode, and its value is used as a string resource id
                // for the title.
                val mode = h.getModel<Any?>() as SignatureMode
                val title = ResourceUtils.getString(mode.value)
                val binding = (h.viewBinding ?: ItemSignerModelTitleBinding.bind(h.itemView).also { h.viewBinding = it }) as ItemSignerModelTitleBinding
                binding.title.text = title


                // Here the highlight is tested by mode in setup.getCheckedModels<Any?>(), not by position in setup.checkedPosition. A
                // null background removes an earlier highlight.
                binding.title.background =if (setup.getCheckedModels<Any?>().contains(mode)) {
                    // Selected modes get a base_root_background_white rounded fill rather than the
                    // base_root_background_0D0 colour the other kinds use.
                    DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtils.dpToPx(8f).toFloat())
                        .setSolidColor(getColor3(R.color.base_root_background_white))
                        .build()
                } else {
                    null
                }

            }
            else -> {

                val itemValue = h.getModel<Any?>() as Locale
                val binding = (h.viewBinding ?: ItemLanguageDialogBinding.bind(h.itemView).also { h.viewBinding = it }) as ItemLanguageDialogBinding

                // Position 0 is the automatic entry: its Locale is not shown, and the fixed
                // language_auto string is used instead. Every later row shows its Locale through
                // the capitalize extension.
                if (h.modelPosition == 0) {
                    binding.tvContent.text = ResourceUtils.getString(R.string.language_auto)
                } else {
                    binding.tvContent.text = itemValue.capitalize()
                }

                // Same highlight rule as kinds 0 and 2, applied to layoutRoot.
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
