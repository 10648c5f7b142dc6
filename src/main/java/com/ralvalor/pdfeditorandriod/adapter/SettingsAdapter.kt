/*
 * Binds each SettingItem as a title plus an optional right-hand widget. When the item supplies a
 * layout resource, the widget is inflated with the current activity, handed to the item's
 * bindView, and added to the right container.
 */
package com.ralvalor.pdfeditorandriod.adapter

import app.activity.ActivityHolder
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.DataBindingAdapter
import com.ralvalor.pdfeditorandriod.databinding.ItemSettingsBinding
import app.settings.SettingItem
import app.util3.ViewUtils
import viewholder.BindingViewHolder

class SettingsAdapter : DataBindingAdapter<SettingItem, ItemSettingsBinding>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: SettingItem?) {
        holder as BindingViewHolder
        holder.binding as ItemSettingsBinding
        holder.binding.tvValue.text = item?.title
        val rightLayout = holder.binding.vwRight
        // Clearing and hiding first resets a recycled row, so a previous item's widget is always
        // removed before the new one is added.
        rightLayout.removeAllViews()
        ViewUtils.invisible(rightLayout)
        val layoutResId = item?.layoutRes
        var view: View? = null
        if (layoutResId != null) {
            // Inflated without a parent, so a new view is built on every bind.
            view = LayoutInflater.from(ActivityHolder.currentActivity()).inflate(layoutResId, null, false)
            item?.bindView(view)
        }
        if (view != null) {
            rightLayout.addView(view)
            ViewUtils.show(rightLayout)
        }
    }
}
