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

class AnnotationSetupHandler(val owner: AnnotationHost, val selectable: Boolean)
    : Function2<BindingAdapter, RecyclerView, Unit> {

    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        val host = owner
        val withSelect = selectable

        // Interface types are registered in interfaceTypeLayouts and classes in typeLayouts. The
        // modifier check picks the map that fits the model type.
        if (Modifier.isInterface(AnnotationList::class.java.modifiers)) {
            setup.interfaceTypeLayouts[AnnotationList::class] = ItemLayoutFactory(2, 16)
        } else {
            setup.typeLayouts[AnnotationList::class] = ItemLayoutFactory(2, 17)
        }

        if (Modifier.isInterface(AnnotationInfo::class.java.modifiers)) {
            setup.interfaceTypeLayouts[AnnotationInfo::class] = ItemLayoutFactory(2, 18)
        } else {
            setup.typeLayouts[AnnotationInfo::class] = ItemLayoutFactory(2, 19)
        }

        setup.onBind = AnnotationBinder(host, withSelect)
        setup.setupAction = RecyclerSetupAction(15)
        // Argument order selects the behaviour. (host, setup) builds kind 0 for long clicks, and
        // (setup, host) builds kind 1 for the fast click below.
        val longClickHandler = AnnotationClickHandler(host, setup)
        setup.longClickListeners[R.id.cl_root] = longClickHandler
        setup.onClick(R.id.cl_root, AnnotationClickHandler(setup, host))
        setup.onChecked = CheckedChangeHandler(5, setup)
        setup.onToggle = CheckedChangeHandler(6, setup)
    }
}
