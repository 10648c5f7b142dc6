/*
 * Shows a single text field whose title, initial text, hint and keyboard settings are stored by
 * setup and applied to the binding once it exists. Every close path sets confirmed first and then
 * calls dismiss, which passes confirmed and the current text to resultCallback. awaitInput
 * installs that callback, so it must be called before the dialog closes to receive a result.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import app.activity.ActivityHolder
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.databinding.DialogEditTextBinding
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util3.ViewUtils
import app.callbacks.TextInputCallback

/**
 * Text input dialog. onCompleteListener fires only on a title tap, while awaitInput resumes on
 * dismiss with the current text, or throws when the dialog was not confirmed.
 */
class EditTextDialog : BaseDialogFragment<DialogEditTextBinding> {
    /**
     * Binds to whatever ActivityHolder.currentActivity() returns at the moment the dialog is
     * created.
     */
    constructor() : super(ActivityHolder.currentActivity())
    constructor(activity: AppCompatActivity) : super(activity)

    var onCompleteListener: ((String) -> Unit)? = null
    var resultCallback: ((Boolean, String) -> Unit)? = null

    var title: String? = null
    var text: String? = null
    var hint: String? = null
    var inputType: Int? = null
    var inputFilters: Array<InputFilter>? = null
    var maxLines: Int? = null
    var imeOptions: Int? = null

    // Result
    var confirmed = false

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // setup may run before the view exists, while dataBinding is null and only the fields are
        // kept, so running it again here applies those stored values to the new binding.
        setup(title, text, hint, inputType, inputFilters, maxLines, imeOptions)
        dataBinding!!.run {
            // confirmed is set before dismiss because dismiss reads it to build the result.
            titleText.setOnClickListener {
                onCompleteListener?.invoke(contentEdit.text.toString())
                confirmed = true
                dismiss()
            }
            subtitleText.setOnClickListener {
                confirmed = false
                dismiss()
            }
            deleteView.setOnClickListener {
                confirmed = false
                dismiss()
            }
            // Any editor action, whatever its id, confirms and closes the dialog, and returning
            // true marks the action as handled.
            contentEdit.setOnEditorActionListener { _, _, _ ->
                confirmed = true
                dismiss()
                true
            }
        }
    }

    fun setup(
        title: String?, text: String?,
        hint: String? = null,
        inputType: Int? = null,
        inputFilters: Array<InputFilter>? = null,
        maxLines: Int? = null,
        imeOptions: Int? = null,
    ) {
        this@EditTextDialog.title = title
        this@EditTextDialog.text = text
        this@EditTextDialog.hint = hint
        this@EditTextDialog.inputType = inputType
        this@EditTextDialog.inputFilters = inputFilters
        this@EditTextDialog.maxLines = maxLines
        this@EditTextDialog.imeOptions = imeOptions

        dataBinding?.run {
            cancelText.text = title
            contentEdit.setText(text)
            // Posting defers selectAll to a later pass of the main thread's queue, after setup has
            // returned.
            contentEdit.post { contentEdit.selectAll() }
            if (inputType != null) {
                contentEdit.inputType = inputType
            }
            if (inputFilters != null) {
                contentEdit.filters = inputFilters
            }
            // The hint goes to okText, which is made visible only for a non-empty hint; otherwise
            // its visibility stays as the layout sets it.
            if (!hint.isNullOrEmpty()) {
                okText.text = hint
                ViewUtils.show(okText)
            }
            if (maxLines != null) {
                contentEdit.maxLines = maxLines
                // With one line, setSingleLine also stops Enter from inserting a newline, so the
                // key reaches the editor action listener instead.
                if (maxLines == 1) {
                    contentEdit.setSingleLine()
                    contentEdit.setLines(1)
                }
            }
            if (imeOptions != null) {
                contentEdit.imeOptions = imeOptions
            }
        }
    }

    suspend fun awaitInput(): String {
        return suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { dismiss() }
            resultCallback = TextInputCallback(continuation)
        }
    }

    override fun dismiss() {
        // Falls back to the stored text, or to an empty string, when no binding exists, for
        // example if the dialog is dismissed before its view is built.
        resultCallback?.invoke(confirmed, dataBinding?.contentEdit?.text?.toString() ?: text.orEmpty())
        super.dismiss()
    }
}
