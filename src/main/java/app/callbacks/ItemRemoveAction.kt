/*
 * Removes a view holder's row from a BindingAdapter's mutable model list and notifies the adapter.
 * Both caseIndex branches do the same work.
 */
package app.callbacks

import com.drake.brv.BindingAdapter

class ItemRemoveAction(val adapter: BindingAdapter, val item: BindingAdapter.BindingViewHolder, val caseIndex: Int) : Function0<Any?> {

  @Override
  override fun invoke(): Any? {
    val unit = kotlin.Unit
    return when (caseIndex) {
      0 -> {
        val a = adapter
        val value = item
        val list = a.mutable
        // The list is changed before notifyItemRemoved so the adapter sees the new size.
        list.removeAt(value.modelPosition)
        a.notifyItemRemoved(value.modelPosition)
        unit
      }
      else -> {
        val a = adapter
        val value = item
        val list = a.mutable
        list.removeAt(value.modelPosition)
        a.notifyItemRemoved(value.modelPosition)
        unit
      }
    }
  }
}
