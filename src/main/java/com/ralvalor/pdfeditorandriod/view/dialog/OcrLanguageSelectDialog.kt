/*
 * Lets the user pick an OCR language from four rows and hands the chosen row's number to
 * onLanguageSelected. initView builds the list and checks a row. That row comes from the saved
 * AnnotationHolder.ocrLanguage or, when that is -1, from an index derived from the system
 * language. initView also wires Cancel and Save, and both dismiss the dialog.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drake.brv.utils.linear
import app.callbacks.RecyclerSetupAction
import com.velnolix.basekt.view.BaseDialogFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.DialogOcrLanguageBinding
import java.util.Locale
import app.pdf.edit.AnnotationHolder
import com.drake.brv.BindingAdapter
import app.util3.capitalize
import app.util3.LocaleUtils.getCurrentLocale
import app.util3.ResourceUtils

class OcrLanguageSelectDialog : BaseDialogFragment<DialogOcrLanguageBinding>() {

    /**
     * Each row's number equals its position, so a language number can be used directly as the row
     * index for setChecked.
     */
    val languageItems = listOf(
        Pair(0, ResourceUtils.getString(R.string.language_auto)),
        Pair(1, Locale.CHINESE.capitalize()),
        Pair(2, Locale.JAPANESE.capitalize()),
        Pair(3, Locale.KOREAN.capitalize())
    )
    var languageAdapter: BindingAdapter? = null

    companion object {
        /**系统语言对应的默认识别语言下标*/
        val localeIndexMap = mapOf(
            Pair(Locale("nl"), 0),
            Pair(Locale.ENGLISH, 0),
            Pair(Locale.FRENCH, 0),
            Pair(Locale.GERMAN, 0),
            Pair(Locale.ITALIAN, 0),
            Pair(Locale.JAPANESE, 2),
            Pair(Locale.KOREAN, 3),
            Pair(Locale("pt"), 0),
            Pair(Locale("ru"), 0),
            Pair(Locale("es"), 0),
            Pair(Locale.CHINESE, 1)
        )
    }

    var onLanguageSelected: ((Any?) -> Unit)? = null

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        val rvContent = dataBinding!!.contentList
        rvContent.linear()
        val adapter = rvContent.setup(
            RecyclerSetupAction(4)
        )
        languageAdapter = adapter
        adapter.models = languageItems
        // -1 means no saved choice. Any other saved value is used as it is and must be 0 to 3 to
        // match a row.
        var correctionLanguage = AnnotationHolder.ocrLanguage
        if (correctionLanguage == -1) {
            val defaultLanguage = getCurrentLocale()
            // Locale equality includes the country, so the lookup uses the language alone;
            // a locale such as zh_CN then matches Locale.CHINESE.
            val mappedIndex = localeIndexMap[Locale(defaultLanguage.language)]
            // For example, ja gives 2, while sv is absent and gives 0.
            correctionLanguage = mappedIndex ?: 0
        }
        val defaultIndex = if (correctionLanguage == -1) 0 else correctionLanguage
        languageAdapter!!.setChecked(defaultIndex, true)
        dataBinding!!.tvCancel.setOnClickListener { dismiss() }
        // The checked row's number is the language code handed on.
        dataBinding!!.tvSave.setOnClickListener {
            // first() needs a checked row and throws if none is checked.
            onLanguageSelected?.invoke(languageAdapter!!.getCheckedModels<Pair<Int, String>>().first().first)
            dismiss()
        }
    }
}
