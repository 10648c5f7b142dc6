/*
 * Binds the home screen's tab bar. Each TableImageBean gets its icon and title in the selected or
 * normal style, depending on whether its position equals selectedPosition. A "select" payload
 * updates only the icon and text color, so callers can change selectedPosition and notify the old
 * and new rows with it instead of doing a full rebind. On large screens or in landscape, the full
 * bind also sets the label width to the widest title, counting an extra starred entry, so all
 * labels share one width.
 */
package com.ralvalor.pdfeditorandriod.adapter

import android.content.res.Configuration
import androidx.recyclerview.widget.RecyclerView
import app.base2.AppContext
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.TableImageBean
import com.ralvalor.pdfeditorandriod.databinding.ItemHomeTableImageBarBinding
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.ViewUtils
import app.util3.getColor3 as getColor
import app.util3.ResourceUtils
import viewholder.BindingViewHolder

class HomeTableBarAdapter : DataBindingAdapter<TableImageBean, ItemHomeTableImageBarBinding>() {
    /**
     * This is an adapter position, and its starting value 0 marks the first tab as selected.
     */
    var selectedPosition = 0
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: TableImageBean?) {
        holder as BindingViewHolder
        item as TableImageBean?
        LogUtils.log("position " + position)
        holder.binding as ItemHomeTableImageBarBinding
        val b = position == selectedPosition
        if (item != null) {
            val imageCView = holder.binding.ivImagec
            val textView = holder.binding.tvValue;
            ViewUtils.show(imageCView)
            ViewUtils.show(textView)
            ViewUtils.invisible(holder.binding.ivImage)
            imageCView.setImageResource(if (b) item.iconSelect else item.icon)
            //获取窗口配置信息
            val configuration: Configuration = AppContext.get().resources.configuration
            // Masks out the size-class bits, so the large and xlarge classes compare at or above
            // SCREENLAYOUT_SIZE_LARGE.
            val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            // On large screens or in landscape, size the label to the widest title
            if (screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE || configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Copies the adapter's list, so adding the starred entry only affects the width
                // measurement and not the shown items.
                val list = ArrayList(list)
                list.add(
                    TableImageBean(
                        R.string.starred,
                        R.drawable.main_starred_unselect,
                        R.drawable.main_starred
                    )
                )
                val layoutParams = textView.layoutParams
                // Tracks the widest title in pixels with the text view's paint. For titles
                // measuring 80.4 and 120.7, the width becomes 120, because toInt truncates.
                var maxResult = 0f
                val locale = LocaleUtils.getCurrentLocale()
                LogUtils.log("language " + locale.language)
                for (bean in list) {
                    val string: String? = ResourceUtils.getString(bean.title)
                    val v = textView.paint.measureText(string)
                    maxResult = Math.max(maxResult, v)
                }
                LogUtils.log("maxResult2 " + maxResult)
                layoutParams.width = maxResult.toInt()
                textView.layoutParams = layoutParams
            }

            textView.text = ResourceUtils.getString(item.title)
            textView.setTextColor(getColor(if (b) R.color.text_color_select else R.color.text_hint_color))

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, item: TableImageBean?, payloads: List<Any>) {
        holder as BindingViewHolder
        val b1: TableImageBean ?= item as TableImageBean?
        if (payloads.contains("select")) {
            holder.binding as ItemHomeTableImageBarBinding
            val b = i == selectedPosition
            if (b1 != null) {
                holder.binding.ivImagec.setImageResource(if (b ) b1.iconSelect else b1.icon)
                holder.binding.tvValue.setTextColor(getColor(if (b ) R.color.text_color_select else R.color.text_hint_color))
            }
        } else {
            super.onBindViewHolder(holder, i, b1, payloads)
        }
    }


}
