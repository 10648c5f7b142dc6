/*
 * Configures the annotation list adapter: it registers the row layout for each model type, then
 * wires binding, payload, click, long-press, check and toggle callbacks, all tied to the same
 * owner fragment. selectable is passed on to AnnotationBinder as its darkText flag.
 */
package app.annotation

import androidx.recyclerview.widget.RecyclerView
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.bean.AnnotationInfo
import java.lang.reflect.Modifier
import app.pdf.model.AnnotationList
import app.callbacks.ItemLayoutFactory
import app.callbacks.CheckedChangeHandler
import app.callbacks.RecyclerSetupAction
import com.drake.brv.BindingAdapter

class AnnotationSetupHandler(val owner: AnnotationFragment, val selectable: Boolean)
    : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        val host = owner
        val withSelect = selectable

        // Interface types are registered in interfaceTypes and classes in itemTypes. The
        // modifier check picks the map that fits the model type.
        if (Modifier.isInterface(AnnotationList::class.java.modifiers)) {
            setup.interfaceTypes[AnnotationList::class] = ItemLayoutFactory(2, 16) as Any?.(Int) -> Int
        } else {
            setup.itemTypes[AnnotationList::class] = ItemLayoutFactory(2, 17) as Any?.(Int) -> Int
        }

        if (Modifier.isInterface(AnnotationInfo::class.java.modifiers)) {
            setup.interfaceTypes[AnnotationInfo::class] = ItemLayoutFactory(2, 18) as Any?.(Int) -> Int
        } else {
            setup.itemTypes[AnnotationInfo::class] = ItemLayoutFactory(2, 19) as Any?.(Int) -> Int
        }

        // The binder reads owner's adapter toggle mode and document on every bind.
        setup.onBind = AnnotationBinder(host, withSelect)
        setup.onPayload = RecyclerSetupAction(15)
        // Long press and click both attach to R.id.cl_root; the argument order of
        // AnnotationClickHandler selects long-press behaviour (owner first) or click behaviour
        // (setup first).
        val longClickHandler = AnnotationClickHandler(host, setup)
        setup.onLongClick(R.id.cl_root, block = longClickHandler)
        setup.onClick(R.id.cl_root, block = AnnotationClickHandler(setup, host))
        setup.onChecked = CheckedChangeHandler(5, setup)
        setup.onToggle = CheckedChangeHandler(6, setup)
    }
}
