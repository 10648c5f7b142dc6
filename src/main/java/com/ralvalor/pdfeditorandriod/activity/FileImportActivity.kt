/*
 * Shows documents imported into the app in a list and counts the supported ones on a confirm
 * button. initView sets up the toolbar, insets, list adapter and button, reads an optional
 * "fileTable" extra, then launches intentImportCoroutine on the intent, and onNewIntent repeats
 * that for each new intent. openUri replaces the list with the single document loaded from a URI,
 * or empties it for a null URI, then calls onImportFinished to refresh the button; for a supported
 * document it also launches FileImportOpenTask. finish opens MainActivity first when
 * launchedExternally is set and no fileTable arrived.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.callbacks2.ViewSetupLambda
import app.callbacks2.FileImportBinder
import app.callbacks2.FileImportOpenTask
import app.callbacks2.intentImportCoroutine
import app.click.ClickDispatcher
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.docs.FileInfoRepository
import app.log.EdgeToEdgeHelper
import java.text.DateFormat
import kotlinx.coroutines.launch
import app.pdf.model.DocumentBean
import com.drake.brv.BindingAdapter
import app.util3.getColor3
import app.util3.saveBundle
import app.util3.startActivity2
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import decoration.SpacingDecoration
import app.util3.LocaleUtils
import app.util3.ResourceUtils
import app.util3.ToolBarUtils
import app.util3.ViewUtils

class FileImportActivity : KndBaseDbActivity<ActivityPicToPdfBinding>() {
    /**
     * Read only by finish, where together with a null fileTable it routes the user to MainActivity
     * before closing.
     */
    var launchedExternally: Boolean = false

    /**
     * Replaced from the "fileTable" extra in initView and onNewIntent, so an intent without that
     * extra sets it back to null.
     */
    var fileTable: FileTable? = null

    var adapter: BindingAdapter? = null


    companion object{

        suspend fun openUri(uri: Uri?, activity: FileImportActivity) {
            if (uri == null) {
                activity.adapter?.models = arrayListOf()
                activity.onImportFinished()
                return
            }

            val doc = FileInfoRepository.load(uri)
            runCatching {
                val name = doc.name
                if (name != null) {
                    // The key ends with the text after the last dot of the name, or the whole name
                    // when it has no dot, so "a.pdf" gives import_files_pdf; runCatching keeps a
                    // failure here from stopping the import.
                    saveBundle("import_files_${name.substringAfterLast(".", name)}", null)
                }
            }


            // The models are replaced rather than appended, so any earlier document leaves the
            // list.
            activity.adapter?.models = arrayListOf(doc)
            activity.onImportFinished()
            if(doc.supported){
                // Runs in its own coroutine, so openUri returns without waiting for the open task.
                activity.lifecycleScope.launch { FileImportOpenTask(uri, activity).run() }
            }

        }
    }
    val dateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getCurrentLocale())


    override fun finish() {
        // Return to the main screen when opened from outside without a file
        if (launchedExternally && fileTable == null) {
            startActivity2(MainActivity::class.java)
        }
        super.finish()
    }


    override fun initView(savedInstanceState: Bundle?) {
      mToolbar.run {
          ViewUtils.hide(this)
          with(ToolBarUtils) { setupToolbar(backAction = FileImportBinder(this@FileImportActivity, 0)) }
          setCenterTitle(R.string.import_to_app)

          setCenterTitleColor(getColor3(R.color.text_color))
          ViewUtils.hide(baseVwLine)
      }
        EdgeToEdgeHelper().apply {
            activity = this@FileImportActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf(mDataBind.headerLayout)
            topInsetsView = mToolbar
            applyEdgeToEdge()
        }

        // Starts unselected; onImportFinished selects it once at least one supported document is
        // listed.
        mDataBind.moveText.isSelected = false
        mDataBind.moveText.setOnClickListener(ClickDispatcher(5,this@FileImportActivity))

        val viewContent = mDataBind.contentList
        viewContent.addItemDecoration(SpacingDecoration(this).apply { setSpacing(15, true) })
        // openUri and onImportFinished reach the adapter through safe calls, so their list updates
        // do nothing before this assignment.
        adapter = viewContent.linear().setup(ViewSetupLambda(0, this@FileImportActivity))
        val intent = getIntent()
        fileTable = intent.getParcelableExtra("fileTable")

        lifecycleScope.launch { intentImportCoroutine(intent, this@FileImportActivity) }

    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent?.let { currentIntent ->
            fileTable = currentIntent.getParcelableExtra("fileTable")

            lifecycleScope.launch { intentImportCoroutine(currentIntent, this@FileImportActivity) }
        }
    }


    fun onImportFinished() {
        // Only DocumentBean models with supported set are counted, e.g. three documents with one
        // unsupported give 2; a null adapter or model list gives 0.
        val size = adapter?.models?.let { items ->
            items
                .filterIsInstance<DocumentBean>()
                .filter { it.supported }.size
        } ?: 0
        mDataBind.moveText.run {
            isSelected = size > 0
            text = ResourceUtils.formatString(R.string.confirm_items, size)
        }
    }


}
