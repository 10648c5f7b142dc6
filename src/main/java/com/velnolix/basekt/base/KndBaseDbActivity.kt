package com.velnolix.basekt.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import app.base2.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * An activity whose content is the data binding DB, inflated through DB.inflate(LayoutInflater) and
 * exposed as mDataBind; BaseActivity puts its root into the content area and then calls initView.
 */
abstract class KndBaseDbActivity<DB : ViewDataBinding> : BaseActivity() {
    lateinit var mDataBind: DB

    override fun getLayoutId(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        var type = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        @Suppress("UNCHECKED_CAST")
        val bindingClass = type.actualTypeArguments[0] as Class<DB>
        @Suppress("UNCHECKED_CAST")
        mDataBind = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        mDataBind.lifecycleOwner = this
        dataBindView = mDataBind.root
        super.onCreate(savedInstanceState)
    }
}
