/*
 * Adds a fragment-scoped view model and a loading dialog to the data-binding fragment. When the
 * view is created, it resolves the view model and forwards its four scheduleHelper streams to
 * FragmentStateListener instances numbered 0 to 3. It then runs the base onViewCreated and the
 * onViewReady hook. showLoading and dismissLoading share the loadingDialog field, which holds at
 * most one dialog.
 */
package com.velnolix.basekt.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base2.FragmentStateListener
import app.base2.ViewModelRegistry
import app.document.LambdaObserver
import app.loading.LoadingDialogEntity
import app.util3.ViewModelClassUtils
import app.util3.hideKeyboard
import com.velnolix.basekt.view.LoadingDialog

abstract class KndBaseVmFragment<DB : ViewDataBinding, VM : ViewModelRegistry> :
    KndBaseDbFragment<DB>() {
    lateinit var mViewModel: VM
    public fun getViewModel(): VM = mViewModel

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this).get(ViewModelClassUtils.getViewModelClass(this) as Class<VM>)
        // Forward the view model's UI events to this fragment
        getViewModel().scheduleHelper.run {
            // Observing with viewLifecycleOwner removes these observers when the view is
            // destroyed, so recreating the view does not stack duplicate observers.
            loading.observe(viewLifecycleOwner, LambdaObserver(8, FragmentStateListener(this@KndBaseVmFragment, 0)))
            pages.observe(viewLifecycleOwner, LambdaObserver(8, FragmentStateListener(this@KndBaseVmFragment, 1)))
            messages.observe(viewLifecycleOwner, LambdaObserver(8, FragmentStateListener(this@KndBaseVmFragment, 2)))
            finishes.observe(viewLifecycleOwner, LambdaObserver(8, FragmentStateListener(this@KndBaseVmFragment, 3)))
        }
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    open fun onViewReady() {}
    var loadingDialog: LoadingDialog? = null
    fun showLoading(setting: LoadingDialogEntity) {
        // Any exception while showing is swallowed. Nothing happens when the fragment has no
        // activity or the activity is finishing.
        runCatching {
            activity?.takeUnless {
                it.isFinishing
            }?.let {
                if (loadingDialog == null) {
                    it.hideKeyboard()
                    loadingDialog = LoadingDialog()
                } else {
                    runCatching {
                        loadingDialog?.dismiss()
                    }
                    loadingDialog = LoadingDialog()
                }
                loadingDialog?.show(parentFragmentManager, "loadingDialog")
            }
        }
    }

    fun dismissLoading(setting: LoadingDialogEntity) {
        runCatching {
            activity?.takeUnless {
                it.isFinishing
            }?.let {
                loadingDialog?.dismiss()
            }
        }
        // Cleared even when dismissal was skipped, so the next showLoading takes the first branch
        // and hides the keyboard again.
        loadingDialog = null
    }
}
