/*
 * A loading dialog built on the base CustomDialog wrapper. Its binding needs no setup, so initView
 * is empty, which also skips setupView.
 */
package com.velnolix.basekt.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velnolix.basekt.databinding.BaseLayoutCustomProgressDialogViewBinding
import app.util3.LoadingDialogUtils
import com.kongzue.dialogx.dialogs.CustomDialog

 class LoadingDialog(): BaseDialogFragment<BaseLayoutCustomProgressDialogViewBinding>() {


    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
    }

     /**
      * The shared reference in LoadingDialogUtils is cleared before the base teardown runs.
      */
     override fun onDestroy() {
        LoadingDialogUtils.loadingDialog = null
        super.onDestroy()
    }

     override fun initDialog(dialog: CustomDialog) {
        super.initDialog(dialog)
        dialog.refreshUI()
    }

}
