/*
 * Gives fragments a data binding, inflated by reflection from the subclass's first type argument.
 * Its root becomes the fragment's rootView, and the binding is released when the view is
 * destroyed. Subclasses can rely on binding being non-null only between onCreateView and
 * onDestroyView.
 */
package com.velnolix.basekt.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.base2.BaseFragment
import com.noober.background.BackgroundLibrary
import java.lang.reflect.ParameterizedType

abstract class KndBaseDbFragment<DB : ViewDataBinding> : BaseFragment() {
    var binding: DB? = null
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        BackgroundLibrary.inject(context)

        // The binding class is the first type argument of the subclass
        val type = javaClass.genericSuperclass as ParameterizedType
        // The subclass must extend this class directly with a concrete binding type, or the cast
        // above fails.
        val bindingClass = type.actualTypeArguments[0] as Class<DB>
        val method = bindingClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )


        binding = method.invoke(null, layoutInflater) as DB

        // Detaches the previous root view from its parent, if it has one, before it is replaced.
        rootView?.parent.let { if (it is ViewGroup) it else null }?.removeView(rootView)
        rootView = binding!!.root
        // Ties LiveData observation in binding expressions to the view lifecycle rather than the
        // fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself lives on.
        binding = null
    }
}
