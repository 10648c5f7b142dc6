/*
 * Binds the PDF search screen by type code: type 0 clears the query, type 1 fills a header or
 * match row for the RecyclerView adapter, type 2 turns a page-to-matches map into the adapter's
 * flat list, and any other type drives the progress bar. Type 2 runs for a new result set: it
 * builds header and match beans per page, marks the match whose rects contain the shared thumbnail
 * rect, stores it in activity.statusBarHelper and scrolls to it; type 1 then renders each bean as
 * rows appear.
 */
package app.callbacks2

import com.drake.brv.BindingAdapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.font.model.SearchText
import app.pdf.edit.ThumbnailHolder
import app.pdf.model.PdfSearchBean
import app.util3.LogUtils
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.getColor3
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.databinding.ItemSerachPdfHeaderTypeBinding
import com.ralvalor.pdfeditorandriod.databinding.ItemSerachPdfItemTypeBinding

class PdfSearchBinder(val activity: PdfSearchActivity, val type: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                activity.mDataBind.searchEdit.setText(null)
            }
            1 -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val bean = holder.getModel<PdfSearchBean>()
                when (holder.itemViewType) {
                    R.layout.item_serach_pdf_header_type -> {
                        // bind the item view once and cache the binding on the holder
                        val cached = holder.viewBinding
                        // The binding is made by reflection once per holder and cached in
                        // holder.viewBinding, so a holder must keep one view type or the cast fails.
                        val binding = if (cached == null) {
                            val bound = ItemSerachPdfHeaderTypeBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemSerachPdfHeaderTypeBinding
                            holder.viewBinding = bound
                            bound
                        } else {
                            cached as ItemSerachPdfHeaderTypeBinding
                        }
                        // Pages are stored zero-based and shown one-based, so page 0 is shown as
                        // 1; a header bean must carry a page, since !! fails on null.
                        binding.tvTitle.text = ResourceUtils.formatString(R.string.pdf_search_page, bean.page!! + 1)
                        binding.tvType.text = ResourceUtils.formatString(R.string.pdf_search_matches, bean.size)
                    }
                    R.layout.item_serach_pdf_item_type -> {
                        val cached = holder.viewBinding
                        val binding = if (cached == null) {
                            val bound = ItemSerachPdfItemTypeBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, holder.itemView) as ItemSerachPdfItemTypeBinding
                            holder.viewBinding = bound
                            bound
                        } else {
                            cached as ItemSerachPdfItemTypeBinding
                        }
                        val text = bean.searchText!!
                        val contentText: String = text.contentText
                        val searchTarget: String = text.searchTarget
                        val builder = SpannableStringBuilder(contentText)
                        // highlight every occurrence of the search target
                        runCatching {
                            // Failures inside the loop are swallowed by runCatching, leaving the
                            // text with whatever spans were already set.
                            var index = 0
                            while (contentText.isNotEmpty()) {
                                // Matching ignores case, and each search resumes at the end of the
                                // previous match, so hits never overlap: "abcabc" with "bc" spans
                                // 1 to 3, then 4 to 6, then indexOf returns -1 and the loop stops.
                                val start = contentText.indexOf(searchTarget, index, true)
                                index = searchTarget.length + start
                                // An empty target gives start 0 and index 0, so the loop exits at
                                // once instead of spinning; the bounds checks also keep setSpan
                                // inside the text.
                                if (start < 0 || start >= contentText.length || index <= 0 || index > contentText.length) {
                                    break
                                }
                                builder.setSpan(
                                    BackgroundColorSpan(getColor3(R.color.base_root_background_search_item)),
                                    start,
                                    index,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        binding.tvContent.text = builder
                        binding.root.setBackgroundColor(
                            getColor3(if (bean.isSelect) R.color.base_root_background_select_item else R.color.transparent)
                        )
                    }
                }
            }
            2 -> {
                // Each non-empty page adds a header bean of type 0 followed by its match beans of
                // type 1, in the map's iteration order.
                val items = ArrayList<PdfSearchBean>()
                (value as Map<Int, List<SearchText>>).filter { filter ->
                    filter.value.isNotEmpty()
                }.forEach { (page, textList) ->
                    items.add(
                        PdfSearchBean(
                            size = textList.size,
                            page = page,
                            type = 0
                        )
                    )
                    // Rows with the same contentText on a page collapse into one, but the header's
                    // size counts all of them: three hits in one sentence give one row and "3
                    // matches".
                    textList.distinctBy {
                            list -> list.contentText
                    }.forEach { text ->
                        val item = PdfSearchBean(
                            searchText = text,
                            type = 1
                        )
                        //找到选择对象赋值，用于触摸切换页面时更新选中界面
                        if (ThumbnailHolder.sharedThumbnailHolder.rect
                                ?.let { location -> text.rects.contains(location) } == true
                        ) {
                            // If several rows contain the rect, each is flagged selected but
                            // statusBarHelper ends on the last one.
                            activity.statusBarHelper =
                                item
                            item.isSelect =
                                true
                        }
                        items.add(item)
                    }
                }
                activity.pdfSearchAdapter.models = items
                // True when the new list has at least one row; it switches between the result list
                // and the empty view below.
                val currentListSize =
                    activity.pdfSearchAdapter.itemCount > 0
                activity.statusBarHelper?.let { bean ->
                    val index: Int = items.indexOf(bean)
                    LogUtils.debug("index $index", null)
                    // statusBarHelper may still hold a bean from an earlier result set; indexOf
                    // then returns -1 and no scroll happens.
                    if (index in items.indices) {
                        val layoutManager =
                            activity.mDataBind.contentList.layoutManager as? LinearLayoutManager
                        layoutManager?.scrollToPositionWithOffset(
                            index,
                            0
                        )
                    }
                }
                ViewUtils.setVisible(activity.mDataBind.contentList, currentListSize)
                ViewUtils.setVisible(activity.mDataBind.emptyGroup, !currentListSize)
            }
            else -> {
                // A null value hides the progress bar; otherwise second becomes the max and first
                // is shown plus one, so Pair(0, 10) shows 1 of 10.
                val progress = value as Pair<*, *>?
                ViewUtils.setVisible(activity.mDataBind.contentProgress, progress != null)
                if (progress != null) {
                    // Non-number values are dropped by runCatching, leaving the bar visible with
                    // its previous values.
                    runCatching {
                        activity.mDataBind.contentProgress.max = (progress.second as Number).toInt()
                        activity.mDataBind.contentProgress.progress = (progress.first as Number).toInt() + 1
                    }
                }
            }
        }
    }
}
