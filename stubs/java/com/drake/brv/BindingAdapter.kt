// Stand-in for BRV's com.drake.brv.BindingAdapter (liangjingkanji/BRV, not served): the members that the app calls.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemExpand
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/** A list adapter whose rows are laid out per model type (itemTypes) and bound by the onBind/onPayload blocks. */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    /** Model type (a KType or KClass) to its layout; interfaceTypes are tried after itemTypes. */
    val itemTypes = LinkedHashMap<Any, Any?.(Int) -> Int>()
    val interfaceTypes = LinkedHashMap<Any, Any?.(Int) -> Int>()
    var onCreate: (BindingViewHolder.(viewType: Int) -> Any?)? = null
    var onBind: (BindingViewHolder.() -> Any?)? = null
    var onPayload: (BindingViewHolder.(payloads: List<Any>) -> Any?)? = null
    var onChecked: ((position: Int, checked: Boolean, allChecked: Boolean) -> Any?)? = null
    var onToggle: ((position: Int, toggleMode: Boolean, end: Boolean) -> Any?)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Any?>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(viewId: Int) -> Any?>()

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        itemTypes[typeOf<M>()] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) { onBind = block }
    fun onPayload(block: BindingViewHolder.(payloads: List<Any>) -> Unit) { onPayload = block }
    fun onChecked(block: (position: Int, checked: Boolean, allChecked: Boolean) -> Unit) { onChecked = block }

    /** Registers a click on the views with these ids in every row. */
    fun onClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        ids.forEach { clickListeners[it] = block }
    }

    /** Registers a long click on the views with these ids in every row. */
    fun onLongClick(vararg ids: Int, block: BindingViewHolder.(viewId: Int) -> Any?) {
        ids.forEach { longClickListeners[it] = block }
    }

    var models: List<Any?>? = null
        set(value) {
            field = value as? ArrayList<Any?> ?: value?.toMutableList()
            checkedPosition.clear()
            notifyDataSetChanged()
        }

    /** BRVAH's state-view flag, set once the list is filled; BRV shows states in a StateLayout, so it is only kept. */
    var isStateViewEnable = false

    /** Appends [newModels] to the list and shows them. */
    fun addModels(newModels: List<Any?>?) {
        if (newModels.isNullOrEmpty()) return
        val start = itemCount
        mutable.addAll(newModels)
        notifyItemRangeInserted(start, newModels.size)
    }

    /** The models as a mutable list (an empty one is created when none is set). */
    @Suppress("UNCHECKED_CAST")
    val mutable: MutableList<Any?>
        get() = models as? MutableList<Any?> ?: ArrayList(models.orEmpty()).also { models = it }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    @Suppress("UNCHECKED_CAST")
    fun <M> getModelOrNull(position: Int): M? = models?.getOrNull(position) as? M

    override fun getItemCount() = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]
        val layout = (itemTypes.entries + interfaceTypes.entries).firstOrNull { matches(it.key, model) }
            ?: throw NoSuchElementException("No item type added for ${model?.javaClass?.name} at $position")
        return layout.value.invoke(model, position)
    }

    private fun matches(type: Any, model: Any?): Boolean = when (type) {
        is KType -> if (model == null) type.isMarkedNullable else (type.classifier as? KClass<*>)?.isInstance(model) == true
        is KClass<*> -> type.isInstance(model)
        is Class<*> -> type.isInstance(model)
        else -> false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener { block(holder, id) }
        }
        for ((id, block) in longClickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnLongClickListener { block(holder, id); true }
        }
        onCreate?.invoke(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = models!![position]
        onBind?.invoke(holder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = onPayload
        if (payloads.isEmpty() || payload == null) return onBindViewHolder(holder, position)
        holder._data = models!![position]
        payload(holder, payloads)
    }

    // Selection: the checked positions, one at most in single mode; onChecked hears each change.
    var singleMode = false
    val checkedPosition = ArrayList<Int>()
    val checkedCount get() = checkedPosition.size

    fun setChecked(position: Int, checked: Boolean) {
        if (checked == position in checkedPosition) return
        if (checked && singleMode) checkedPosition.toList().forEach { setChecked(it, false) }
        if (checked) checkedPosition.add(position) else checkedPosition.remove(position)
        onChecked?.invoke(position, checked, checkedCount == itemCount)
    }

    fun checkedSwitch(position: Int) = setChecked(position, position !in checkedPosition)
    fun checkedAll(checked: Boolean = true) = (0 until itemCount).forEach { setChecked(it, checked) }

    fun <M> getCheckedModels(): List<M> = checkedPosition.map { getModel(it) }

    // Toggle mode (e.g. a multi-select mode): onToggle hears it for every row.
    var toggleMode = false
        private set

    fun toggle() {
        toggleMode = !toggleMode
        for (i in 0 until itemCount) onToggle?.invoke(i, toggleMode, i == itemCount - 1)
    }

    // Expand: one expanded row at most in single mode; onExpand hears each change.
    var singleExpandMode = false
    private var onExpand: (BindingViewHolder.(expanded: Boolean) -> Unit)? = null
    fun onExpand(block: BindingViewHolder.(expanded: Boolean) -> Unit) { onExpand = block }
    fun expandOrCollapse(position: Int) = (rv?.findViewHolderForLayoutPosition(position) as? BindingViewHolder)?.expandOrCollapse() ?: 0

    /** The list this adapter is attached to; the drag helper attaches to it. */
    var rv: RecyclerView? = null
    var itemTouchHelper: ItemTouchHelper? = null
        set(value) {
            field?.attachToRecyclerView(null)
            field = value
            value?.attachToRecyclerView(rv)
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context get() = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter
        var _data: Any? = null
            internal set
        /** The row's binding, cached by getBinding. */
        var viewBinding: ViewBinding? = null
        val modelPosition: Int get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            (viewBinding ?: (DataBindingUtil.getBinding<B>(itemView) ?: DataBindingUtil.bind<B>(itemView))
                .also { viewBinding = it }) as B

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)

        /** Shows an ItemExpand row's sublist under it, or hides it when shown; returns the sublist size. */
        fun expand(scrollIndex: Int = -1, scrollAnimate: Boolean = false): Int =
            if ((_data as? ItemExpand)?.itemExpand == false) expandOrCollapse() else 0

        fun expandOrCollapse(scrollIndex: Int = -1, scrollAnimate: Boolean = false): Int {
            val item = _data as? ItemExpand ?: return 0
            if (singleExpandMode && !item.itemExpand) mutable.indexOfFirst { it !== item && (it as? ItemExpand)?.itemExpand == true }
                .takeIf { it >= 0 }?.let { this@BindingAdapter.expandOrCollapse(it) }
            val sublist = item.getItemSublist().orEmpty()
            val at = mutable.indexOf(item) + 1
            item.itemExpand = !item.itemExpand
            if (item.itemExpand) mutable.addAll(at, sublist) else repeat(sublist.size) { mutable.removeAt(at) }
            if (item.itemExpand) notifyItemRangeInserted(at, sublist.size) else notifyItemRangeRemoved(at, sublist.size)
            notifyItemChanged(at - 1)
            onExpand?.invoke(this, item.itemExpand)
            return sublist.size
        }
    }
}
