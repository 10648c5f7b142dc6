/*
 * Extends the data-binding activity with a view model whose class ViewModelClassUtils resolves
 * from this activity. ViewModelProvider scopes it, so it survives configuration changes. onCreate
 * wires the view model's four scheduleHelper streams to ActivityLoadingListener instances numbered
 * 0 to 3, then runs the base onCreate and finally the onViewModelReady hook.
 */
package com.velnolix.basekt.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.base2.ActivityLoadingListener
import app.base2.ViewModelRegistry
import app.document.LambdaObserver
import app.util3.ViewModelClassUtils

abstract class KndBaseVmActivity<DB : ViewDataBinding, VM : ViewModelRegistry> :
    KndBaseDbActivity<DB>() {

    lateinit var mViewModel: VM
    public fun getViewModel(): VM = mViewModel

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so mViewModel is initialized when the base class and
        // onViewModelReady run; reading it earlier throws UninitializedPropertyAccessException.
        mViewModel = ViewModelProvider(this).get(ViewModelClassUtils.getViewModelClass(this) as Class<VM>)
        // Forward the view model's UI events to this activity
        getViewModel().scheduleHelper.apply {
            loading.observe(this@KndBaseVmActivity, LambdaObserver(7, ActivityLoadingListener(this@KndBaseVmActivity, 0)))
            pages.observe(this@KndBaseVmActivity, LambdaObserver(7, ActivityLoadingListener(this@KndBaseVmActivity, 1)))
            messages.observe(this@KndBaseVmActivity, LambdaObserver(7, ActivityLoadingListener(this@KndBaseVmActivity, 2)))
            finishes.observe(this@KndBaseVmActivity, LambdaObserver(7, ActivityLoadingListener(this@KndBaseVmActivity, 3)))
        }
        super.onCreate(savedInstanceState)
        onViewModelReady()
    }

    /**
     * Empty hook that runs after super.onCreate and after all observers are registered.
     */
    open fun onViewModelReady() {}
}
