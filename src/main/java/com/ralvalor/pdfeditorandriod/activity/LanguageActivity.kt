/*
 * Sets up the language screen: it registers a back callback, wires the toolbar's back button,
 * binds the picker to the layout and passes each pick's position and locale to a
 * RecyclerSetupAction.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.callbacks.RecyclerSetupAction
import app.callbacks2.ActionFactory
import app.click.ClickDispatcher
import app.docs.LanguagePicker
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.databinding.DialogLanguageBinding
import com.velnolix.basekt.base.KndBaseDbActivity

/** The language screen on phones: the language list; a pick is saved and applied, back closes it. */
class LanguageActivity : KndBaseDbActivity<DialogLanguageBinding>() {
    val picker = LanguagePicker(this)
    val backCallback = lazy(ActionFactory(5, this))

    override fun initView(savedInstanceState: Bundle?) {
        // The lazy callback is built on this first access and cast to OnBackPressedCallback;
        // because the activity is passed as owner, the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback.value as OnBackPressedCallback)
        ViewUtils.show(mToolbar)
        mToolbar.baseBackClick.setOnClickListener(ClickDispatcher(7, this))
        picker.bind(mDataBind)
        val apply = RecyclerSetupAction(9)
        picker.listener = { position, locale -> apply(position, locale) }
    }
}
