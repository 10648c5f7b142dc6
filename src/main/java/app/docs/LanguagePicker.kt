package app.docs

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ViewSetupLambda
import app.util3.LocaleUtils
import com.drake.brv.utils.setup
import com.ralvalor.pdfeditorandriod.databinding.DialogLanguageBinding
import java.util.Locale

/**
 * The language list (phone screen or inline panel): position 0 is "auto", the system's locale; then
 * one entry per language that the app's resources carry. A pick goes to [listener] as (position, locale).
 */
class LanguagePicker(val activity: AppCompatActivity) {
    var listener: ((Int, Locale) -> Unit)? = null

    fun bind(binding: DialogLanguageBinding) {
        val languages = activity.assets.locales.filter { it.isNotEmpty() }.map { Locale.forLanguageTag(it) }
            .distinctBy { it.language }.sortedBy { it.language }
        binding.languageList.layoutManager = LinearLayoutManager(activity)
        binding.languageList.setup(ViewSetupLambda(6, this)).models = listOf(LocaleUtils.getCurrentLocale()) + languages
    }
}
