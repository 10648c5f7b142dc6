package viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Row holder of DataBindingAdapter: keeps the row's binding, bound from the view when only the view is given. */
class BindingViewHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(view: View) : this(DataBindingUtil.bind<ViewDataBinding>(view)!!)
}
