/*
 * Binds the two row kinds of an annotation list: page-title rows backed by AnnotationList and
 * annotation rows backed by AnnotationInfo. Each bind reuses or creates the row's view binding,
 * then fills it from the model. For annotation rows the text is built as one spannable from the
 * quote (or text when quote is empty) plus each label entry, with trailing whitespace trimmed. The
 * annotation tool then picks an icon and a styling branch: a page thumbnail loaded by Glide, an
 * underline, strikeout or background colour span in data.salt's colour, or plain text. The
 * darkText flag forces black text on a white background in the text branches that set text.
 */
package app.annotation

import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemAnnotationTitleBinding
import app.pdf.model.AnnotationList
import com.drake.brv.BindingAdapter
import app.thumbnail.TempPicModel
import app.thumbnail.RequestListener
import app.util3.ResourceUtils
import app.util3.getColor3
import app.font.charset.AnnotationTool
import app.util3.ViewUtils

/**
 * Runs on every bind for every row; owner supplies the adapter's toggle mode and the document for
 * thumbnails, and darkText selects black-on-white text.
 */
class AnnotationBinder(val owner: AnnotationFragment, val darkText: Boolean)
    : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val host = owner
        val darkText = darkText
        when (holder.itemViewType) {
            R.layout.item_annotation_title -> {
                // The binding is created once per holder and stored in holder.viewBinding, so
                // rebinding a recycled row reuses it instead of binding the item view again.
                var binding = holder.viewBinding as ItemAnnotationTitleBinding?
                if (binding == null) {
                    binding = ItemAnnotationTitleBinding.bind(holder.itemView)
                    holder.viewBinding = binding
                }
                val data = holder.getModel<Any>() as AnnotationList
                // The export icon is set on every bind from data.exported, so a recycled row never
                // keeps the previous page's icon.
                binding.vwExport.setImageResource(if (data.exported) R.drawable.ic_item_export else R.drawable.ic_item_unexport)
                // pageIndex is zero-based, so a page with index 0 shows the page string followed
                // by " 1".
                binding.tvNub.text =
                    ResourceUtils.getString(R.string.add_a_bookmarks_page) + " " + (data.pageIndex + 1).toString()
                // Shows the number of annotations on the page, e.g. three annotations give "3 "
                // followed by the items string.
                binding.tvTitle.text = data.annotations.size.toString() + " " + ResourceUtils.getString(R.string.annotation_items)
            }

            R.layout.item_annotation -> {
                var binding = holder.viewBinding as ItemAnnotationBinding?
                if (binding == null) {
                    binding = ItemAnnotationBinding.bind(holder.itemView)
                    holder.viewBinding = binding
                }
                val data = holder.getModel<Any>() as AnnotationInfo
                // The checkbox is visible only while the adapter is in toggle mode; its selected
                // state mirrors data.selected either way.
                val showCheckbox = host.annotationAdapter.toggleMode
                val vwSelect = binding.vwSelect
                ViewUtils.setVisible(vwSelect, showCheckbox)
                vwSelect.isSelected = data.selected

                // quote is preferred; text is used only when quote is null or empty, and
                // description stays null when both are missing.
                var description: String? = data.quote
                if (description == null || description.length == 0) {
                    description = data.text
                }

                val contentStringBuilder = SpannableStringBuilder()
                // The description and then each label entry are appended, each ending with a
                // newline; e.g. quote "abc" and one label "x" give "abc\nx\n" before trimming.
                if (description != null && description.length != 0) {
                    contentStringBuilder.append(description)
                    contentStringBuilder.append("\n")
                }
                val additionalActions = data.label
                if (additionalActions != null) {
                    for (entry in additionalActions) {
                        contentStringBuilder.append(entry.toString())
                        contentStringBuilder.append("\n")
                    }
                }

                // Removes trailing whitespace, including the last newline: "abc\nx\n" has a
                // trimmed length of 5, so delete(5, 6) leaves "abc\nx". When the content is empty
                // or all whitespace, the trimmed length is 0 and nothing is removed.
                val length = contentStringBuilder.trimEnd().length
                if (length > 0) {
                    contentStringBuilder.delete(length, contentStringBuilder.length)
                }
                val defaultTextColor = getColor3(R.color.text_color_33)

                val textViewContent = binding.tvContent
                // Colour, background and text are reset first because rows are recycled; without
                // this a previous bind's black-on-white style or spans would stay on branches that
                // leave the view untouched, such as the underline, strikeout and highlight
                // branches with empty content.
                textViewContent.setTextColor(defaultTextColor)
                textViewContent.background = null
                textViewContent.text = null

                val type = data.tool
                // branch of the annotation type, -1 when no type is set
                val ordinal = when (type) {
                    null -> -1
                    AnnotationTool.pencil, AnnotationTool.markerPen, AnnotationTool.areaHighlight -> 1
                    AnnotationTool.underline -> 4
                    AnnotationTool.strikeout -> 5
                    AnnotationTool.Highlight -> 6
                    AnnotationTool.note, AnnotationTool.text -> 7
                    else -> 10
                }
                val underlinedTextColor: Int
                val imageView: ImageView = binding.ivIcon
                val annotationImageView: ImageView = binding.annotationImage
                // Each branch sets whether the thumbnail view shows and what text appears; every
                // branch except the no-tool one also sets the row icon.
                when (ordinal) {
                    -1, 10, 11 -> {
                        // No tool or an unlisted tool: the content is shown as plain text and the
                        // icon is left as it was.
                        textViewContent.text = contentStringBuilder
                        if (darkText) {
                            textViewContent.setTextColor(getColor3(R.color.black))
                            textViewContent.setBackgroundColor(getColor3(R.color.white))
                        }
                        ViewUtils.hide(annotationImageView)
                    }

                    1, 2, 3 -> {
                        imageView.setImageResource(R.drawable.ic_annotation_link)
                        ViewUtils.show(annotationImageView)
                        // This branch needs a document; host.document must be non-null here or the
                        // !! throws.
                        val pdfInfo = host.document
                        val pageIndex = data.pageIndex
                        val widthPercent = data.annotationId
                        // The model carries the document, pageIndex and annotationId, and Glide
                        // hands it to whatever loader is registered for TempPicModel.
                        val tempPicModel = TempPicModel(pdfInfo!!, pageIndex, widthPercent)
                        val transformations = emptyArray<Transformation<Bitmap>>()
                        // DiskCacheStrategy.RESOURCE caches the decoded result on disk; the
                        // transformation array passed in is empty.
                        Glide.with(annotationImageView)
                            .asDrawable()
                            .load(tempPicModel)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .transform(*transformations)
                            .listener(RequestListener(1))
                            .into(annotationImageView)
                        // Text is cleared because this row shows the page image instead of text.
                        textViewContent.text = null
                    }

                    4 -> {
                        imageView.setImageResource(R.drawable.ic_annotation_underline)
                        ViewUtils.hide(annotationImageView)
                        // With empty content the text stays null from the reset above and darkText
                        // is not applied.
                        if (contentStringBuilder.length > 0) {
                            contentStringBuilder.setSpan(
                                UnderlineSpan(), 0, contentStringBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            // data.salt is the ink colour; the underline and colour spans both
                            // cover the whole text, and INCLUSIVE_EXCLUSIVE means text inserted at
                            // the start would take the style but text appended at the end would
                            // not.
                            underlinedTextColor = data.salt
                            contentStringBuilder.setSpan(
                                ForegroundColorSpan(underlinedTextColor), 0,
                                contentStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            textViewContent.text = contentStringBuilder
                            if (darkText) {
                                textViewContent.setTextColor(getColor3(R.color.black))
                                textViewContent.setBackgroundColor(getColor3(R.color.white))
                            }
                        }
                    }

                    5 -> {
                        imageView.setImageResource(R.drawable.ic_annotation_strikeout)
                        ViewUtils.hide(annotationImageView)
                        // Same steps as the underline branch, with a strikethrough span in place
                        // of the underline.
                        if (contentStringBuilder.length > 0) {
                            contentStringBuilder.setSpan(
                                StrikethroughSpan(), 0, contentStringBuilder.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            underlinedTextColor = data.salt
                            contentStringBuilder.setSpan(
                                ForegroundColorSpan(underlinedTextColor), 0,
                                contentStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            textViewContent.text = contentStringBuilder
                            if (darkText) {
                                textViewContent.setTextColor(getColor3(R.color.black))
                                textViewContent.setBackgroundColor(getColor3(R.color.white))
                            }
                        }
                    }

                    6 -> {
                        imageView.setImageResource(R.drawable.ic_annotation_highlight)
                        ViewUtils.hide(annotationImageView)
                        if (contentStringBuilder.length > 0) {
                            // Highlight paints data.salt as a background span instead of a text
                            // colour.
                            underlinedTextColor = data.salt
                            contentStringBuilder.setSpan(
                                BackgroundColorSpan(underlinedTextColor), 0,
                                contentStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            textViewContent.text = contentStringBuilder
                            if (darkText) {
                                textViewContent.setTextColor(getColor3(R.color.black))
                                textViewContent.setBackgroundColor(getColor3(R.color.white))
                            }
                        }
                    }

                    7, 8, 9 -> {
                        imageView.setImageResource(R.drawable.ic_annotation_text)
                        // Unlike the underline, strikeout and highlight branches, this one assigns
                        // the text and applies darkText even when the content is empty, so a note
                        // or text row always gets the black-on-white style when darkText is set.
                        if (contentStringBuilder.length > 0) {
                            underlinedTextColor = data.salt
                            contentStringBuilder.setSpan(
                                BackgroundColorSpan(underlinedTextColor), 0,
                                contentStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            textViewContent.text = contentStringBuilder
                        }
                        textViewContent.text = contentStringBuilder
                        if (darkText) {
                            textViewContent.setTextColor(getColor3(R.color.black))
                            textViewContent.setBackgroundColor(getColor3(R.color.white))
                        }
                        ViewUtils.hide(annotationImageView)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
