/*
 * A confirm-style dialog with a title, a message and one or two buttons; the second button is
 * hidden when its text is null or empty. The texts are kept in fields and also written to the
 * binding, so setTexts works whether it is called before or after initView fills the views.
 */
package com.velnolix.basekt.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.velnolix.basekt.databinding.BaseDialogTextBinding
import app.util3.ViewUtils
import kotlin.jvm.functions.Function0
import app.activity.ActivityHolder
class TextDialog(activity: AppCompatActivity? = ActivityHolder.currentActivity()) :
    BaseDialogFragment<BaseDialogTextBinding>(activity) {
    var firstListener: Function0<Unit>? = null
    var secondListener: Function0<Unit>? = null
    var title: String? = null
    var message: String? = null
    var leftButtonText: String? = null
    var rightButtonText: String? = null


    /**
     * The null-safe calls leave the views untouched when there is no binding, while the fields
     * still keep the values for initView.
     */
    fun setTexts(title: String?, message: String?, leftButtonText: String?, rightButtonText: String?) {
        this.title = title
        this.message = message
        this.leftButtonText = leftButtonText
        this.rightButtonText = rightButtonText
        dataBinding?.tvTitle?.text = title
        dataBinding?.tvContent?.text = message
        dataBinding?.tvOne?.text = leftButtonText
        dataBinding?.tvTwo?.apply {
            text = rightButtonText
            ViewUtils.setVisible(this, !(rightButtonText.isNullOrEmpty()))
        }
    }

    /**
     * This replaces the default initView, so the base setupView hook is not called for this
     * dialog.
     */
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        dataBinding!!.tvTitle.text = this.title
        dataBinding!!.tvContent.text = this.message
        dataBinding!!.tvOne.text = this.leftButtonText
        dataBinding!!.tvTwo.text = this.rightButtonText
        ViewUtils.setVisible(dataBinding!!.tvTwo, !(this.rightButtonText.isNullOrEmpty()))
        // The left button passes 0 and the right button passes 1 to TextDialogButtonListener.
        dataBinding!!.tvOne.also { it.setOnClickListener(TextDialogButtonListener(this, 0)) }
        dataBinding!!.tvTwo.also { it.setOnClickListener(TextDialogButtonListener(this, 1)) }
    }


}
