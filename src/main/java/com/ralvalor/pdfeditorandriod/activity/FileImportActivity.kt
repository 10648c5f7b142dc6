package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import callbacks.AdapterSetup
import app.callbacks2.FileImportBinder
import app.callbacks2.FileImportOpenTask
import app.callbacks2.IntentImportCoroutine
import click.ClickListener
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
import util.ContextUtils
import util.EventUtils
import util.ExitHelper
import app.util3.LocaleUtils
import app.util3.ResourceUtils
import app.util3.ToolBarUtils
import app.util3.ViewUtils
import util.addSpacing
import util.setupAdapter

class FileImportActivity : KndBaseDbActivity<ActivityPicToPdfBinding>() {
    var launchedExternally: Boolean = false

    var fileTable: FileTable? = null

    var adapter: BindingAdapter? = null


    companion object{

        /**
         * A null uri clears the list and resets the confirm button, so a stale document never
         * stays selected.
         */
        suspend fun importFiles(uri: Uri?, activity: FileImportActivity) {
            if (uri == null) {
                activity.adapter?.setItems(arrayListOf())
                activity.updateConfirmButton()
                return
            }

            val doc = FileInfoRepository.loadMetadata(uri)
            // Event logging is wrapped so that a failure there cannot stop the import. The key
            // uses the text after the last dot, or the whole name when there is no dot:
            // "report.pdf" gives "import_files_pdf", and "notes" gives "import_files_notes".
            runCatching {
                val name = doc.name
                if (name != null) {
                    EventUtils.saveBundle("import_files_${name.substringAfterLast(".", name)}", null)
                }
            }


            // The list is replaced by this single document, not appended to.
            activity.adapter?.setItems(arrayListOf(doc))
            activity.updateConfirmButton()
            // Unsupported documents are listed but never opened, and the confirm button does not
            // count them.
            if(doc.supported){
                activity.lifecycleScope.launch(block = FileImportOpenTask(uri, null, activity))
            }

        }
    }
    val dateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, LocaleUtils.getCurrentLocale())


    override fun finish() {
        // super.finish() runs only inside this callback, after ExitHelper's pre-exit step.
        ExitHelper.runBeforeExit(null, {
            // Return to the main screen when opened from outside without a file
            if (launchedExternally && fileTable == null) {
                ContextUtils.startActivity(this, MainActivity::class.java)
            }
            super.finish()
        }, 1)
    }


    override fun initView(savedInstanceState: Bundle?) {
      getMToolbar().run {
          ViewUtils.hide(this)
          ToolBarUtils.setupToolbar(this, null, FileImportBinder(this@FileImportActivity, 0), 3)
          setCenterTitle(R.string.import_to_app)

          setCenterTitleColor(ContextUtils.getColor(R.color.text_color))
          ViewUtils.hide(baseVwLine)
      }
        EdgeToEdgeHelper().apply {
            activity = this@FileImportActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf(getMDataBind().headerLayout)
            topInsetsView = mToolbar
            applyEdgeToEdge()
        }

        getMDataBind().moveText.isSelected = false
        getMDataBind().moveText.setOnClickListener(ClickListener(5,this@FileImportActivity))

        val viewContent = getMDataBind().rvContent
        viewContent.addSpacing(15)
        adapter = viewContent.setupAdapter(AdapterSetup(0, this@FileImportActivity))
        val intent = getIntent()
        // fileTable is read before the import starts, so finish() sees the value from this intent.
        fileTable = intent.getParcelableExtra("fileTable")

        lifecycleScope.launch(block = IntentImportCoroutine(intent, this@FileImportActivity, null))

    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let { currentIntent ->
            fileTable = currentIntent.getParcelableExtra("fileTable")

            lifecycleScope.launch(block = IntentImportCoroutine(currentIntent, this@FileImportActivity, null))
        }
    }


    /**
     * Only supported DocumentBean items are counted, and a missing adapter counts as 0. The button
     * is selected only when the count is above 0.
     */
    fun updateConfirmButton() {
        val size = adapter?.items?.let { items ->
            items
                .filterIsInstance<DocumentBean>()
                .filter { it.supported }.size
        } ?: 0
        getMDataBind().moveText.run {
            isSelected = size > 0
            text = ResourceUtils.formatString(R.string.confirm_items, size)
        }
    }


}
