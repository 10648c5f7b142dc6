/*
 * Builds RecyclerView view holders for a quick-adapter list. When a layout resource is given it
 * inflates that layout; when none is given it calls the static inflate method of the binding class
 * named by the subclass's second type argument.
 */
package com.velnolix.basekt.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import viewholder.BindingViewHolder
import java.lang.reflect.ParameterizedType

abstract class DataBindingAdapter<T : Any, H : ViewDataBinding>(
    val list: List<T> = emptyList(),
    val layoutId: Int? = null,
) : BaseQuickAdapter<T, RecyclerView.ViewHolder>(list) {

    final override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = layoutId?.let {
        // attachToRoot is false because RecyclerView adds the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(it, parent, false)
        BindingViewHolder(view)
    } ?: run {
        // No layout id: inflate the binding class given as the second type argument
        val bindingClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<H>
        // Boolean::class.java is the primitive boolean class, matching the generated
        // inflate(LayoutInflater, ViewGroup, boolean) signature; the null receiver works because
        // that method is static.
        val method = bindingClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.java
        )
        @Suppress("UNCHECKED_CAST")
        val binding: H = method.invoke(null, LayoutInflater.from(context), parent, false) as H
        BindingViewHolder(binding)
    }
}
