/*
 * Shows a language-picking dialog for OCR. The dialog's result goes through a ResultForwarder with
 * kind 0, which stores the chosen Int code in AnnotationHolder.ocrLanguage and then reports
 * onDone(true). onStart is never called, and with no current activity nothing is shown.
 */
package app.action2

import android.content.Context
import app.activity.ActivityHolder
import app.util3.ResourceUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.OcrLanguageSelectDialog

/**
 * OCR 文字识别操作。选择语言后通过 ResultForwarder 记录语言码并回调 onDone(true)。
 */
class OcrAction : ActionBase(
    R.drawable.ic_pdf_ocr,
    ResourceUtils.getString(R.string.pdf_ocr),
) {
    override suspend fun execute(
        selectedFiles: List<FileTable>?,
        context: Context,
        onStart: ((Any?) -> Unit)?,
        onDone: ((Any?) -> Unit)?,
    ) {
        // 没有可用的 FragmentManager 时直接返回
        ActivityHolder.currentActivity()?.supportFragmentManager ?: return
        val dialog = OcrLanguageSelectDialog()

        /***
         * ResultForwarder : 适配器，将 dialog 的 (Int) 回调转为调用方期望的 onDone(true)。
         */
        dialog.onLanguageSelected = ResultForwarder(
            kind = 0,   // OCR：Int 语言码
            callback = onDone,
        )
        // The activity is looked up a second time here. onDone fires only after the user picks a
        // language.
        dialog.show(ActivityHolder.currentActivity()!!.supportFragmentManager, "ocrDialog")
    }
}
