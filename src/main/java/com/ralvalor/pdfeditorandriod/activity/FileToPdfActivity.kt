/*
 * Turns files into a PDF and shows them in a grid. initView sizes the grid with a span count from
 * BitmapIO, then picks a path from the "files" extra: when every file is an ImageFile it lists
 * their share URIs as checked items, any other non-empty list goes to ProcessFilesTask, and with
 * no files handleIntent passes the intent to FileToPdfConverter. convertFiles shows a
 * ConvertProgressDialog held in progressDialog and runs BitmapIO.convert with FileToPdfObserver
 * callbacks. onNewIntent dismisses that dialog and detaches workInfoObserver from the unique work
 * named workName before handling the new intent.
 */
package com.ralvalor.pdfeditorandriod.activity

import app.callbacks.BindingAction
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.work.WorkManager
import app.base2.AppContext
import app.callbacks2.ViewSetupLambda
import app.callbacks2.DeferredAction
import app.callbacks2.FileToPdfConverter
import app.callbacks2.ProcessFilesTask
import app.callbacks2.FileToPdfObserver
import app.callbacks2.WorkInfoObserver
import app.click.ClickDispatcher
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.databinding.ActivityPicToPdfBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import com.ralvalor.pdfeditorandriod.view.dialog.ConvertProgressDialog
import com.ralvalor.pdfeditorandriod.view.dialog.TextDialog
import app.docs.BitmapIO
import app.log.EdgeToEdgeHelper
import kotlinx.coroutines.launch
import app.provider.ProviderFactory
import app.pdf.model.PicToPdfBean
import com.drake.brv.BindingAdapter
import divider.GridSpacingDecoration
import app.util3.getColor3
import app.util3.saveBundle
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.ToolBarUtils
import app.util3.ViewUtils
import com.drake.brv.utils.setup

class FileToPdfActivity : KndBaseDbActivity<ActivityPicToPdfBinding>() {


    /**
     * Null until initView runs; onConfigurationChanged does nothing while it is null.
     */
    var layoutManager: GridLayoutManager? = null
    /**
     * One instance is reused so it can be removed before being added again, which keeps a single
     * spacing decoration on the list.
     */
    val gridSpacingDecoration = GridSpacingDecoration(AppContext.get())
    var adapter: BindingAdapter? = null
    var progressDialog: ConvertProgressDialog? = null
    /**
     * onNewIntent removes this observer only when both it and workName are non-null.
     */
    var workInfoObserver: WorkInfoObserver? = null
    var workName: String? = null

    var fileTable: FileTable? = null

    companion object{

        /**
         * A failure while showing the dialog or converting closes the dialog and the screen, as
         * failed work does. The dialog is kept in progressDialog so that onNewIntent can dismiss
         * it.
         */
        suspend fun convertFiles(activity: FileToPdfActivity,res: List<Any?>) {
            runCatching {
                val dialog = ConvertProgressDialog()
                activity.progressDialog = dialog
                dialog.listener = FileToPdfObserver(activity, 0)
                dialog.show(activity)

                BitmapIO.convert(
                    res,
                    BindingAction(7),
                    FileToPdfObserver(activity, 1)
                )
            }.onFailure {
                activity.progressDialog?.dismiss()
                activity.finish()
            }
        }
        fun showDeleteDialog(activity: FileToPdfActivity, pdfTable: FileTable) {

            val action = pdfTable.workerAction
            // The confirm dialog appears only when a worker action exists and its state is not 4;
            // otherwise nothing is shown.
            if (action != null && action.state != 4) {
                TextDialog().apply {
                    setTexts(
                        ResourceUtils.getString(R.string.delete_file),
                        ResourceUtils.getString(R.string.worker_action_delete),
                        ResourceUtils.getString(R.string.delete_ok),
                        ResourceUtils.getString(R.string.delete_cancel)
                    )
                    onConfirm = DeferredAction(activity, pdfTable, 0)
                    onCancel = ProviderFactory(6)

                }.show(activity)
            }
        }
    }




    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutManager?.let { layoutManager ->
            gridSpacingDecoration.includeEdge = true
            gridSpacingDecoration.includeTop = true
            gridSpacingDecoration.spacing = ScreenUtils.dpToPxInt(14)
            mDataBind.contentList.apply {
                // Removing before adding stops repeated configuration changes from stacking the
                // same decoration.
                removeItemDecoration(gridSpacingDecoration)
                addItemDecoration(gridSpacingDecoration)
            }

            // Screens that are not large always get 2 columns; large screens take the count from
            // BitmapIO.
            val spanCount = if(BitmapIO.isLargeScreen()){
                BitmapIO.getSpanCount(this@FileToPdfActivity)
            }else{
                2
            }
            layoutManager.spanCount = spanCount
        }
    }




    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.run {
              ViewUtils.hide(this)
              with(ToolBarUtils) { setupToolbar(backAction = FileToPdfObserver(this@FileToPdfActivity, 2)) }
              setCenterTitle(R.string.convert_to_pdf)
              setCenterTitleColor(getColor3(R.color.text_color))
              ViewUtils.hide(baseVwLine)
          }
        EdgeToEdgeHelper().apply {
            activity = this@FileToPdfActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf(mDataBind.headerLayout)
            topInsetsView = mToolbar
            applyEdgeToEdge()
        }
        // setLoading shows the header and list when passed true and hides them when passed false.
        setLoading(false)
        mDataBind.moveText.setOnClickListener(ClickDispatcher(6,this@FileToPdfActivity))
        val contentList = mDataBind.contentList
        // With no item animator, the check state changes made below redraw without animating.
        contentList.itemAnimator = null
        val spanCount = if(BitmapIO.isLargeScreen()){
            BitmapIO.getSpanCount(this@FileToPdfActivity)
        }else{
            2
        }
        layoutManager = GridLayoutManager(this, spanCount)
        contentList.layoutManager = layoutManager
        contentList.apply {
            removeItemDecoration(gridSpacingDecoration)
            gridSpacingDecoration.includeEdge = true
            gridSpacingDecoration.includeTop = true
            gridSpacingDecoration.spacing = ScreenUtils.dpToPxInt(14)
            addItemDecoration(gridSpacingDecoration)
        }
        mDataBind.moveText.text = ResourceUtils.getString(R.string.alert_ok)
        adapter = contentList.setup(ViewSetupLambda(1, this@FileToPdfActivity))
        val files =
            intent?.extras?.getParcelableArrayList<FileTable>("files")
        if(!files.isNullOrEmpty()){
            // all would be true for an empty list, but this branch is reached only when files is
            // non-empty.
            if(files.all { it.type is ImageFile }){
                setLoading(true)
                arrayListOf<PicToPdfBean?>().apply {
                    files.forEach { file ->
                        add(file.type.getShareUri(file)?.let {
                            PicToPdfBean(it)
                        })
                    }
                }.filterNotNull().also { uris ->
                    adapter?.models = uris
                    // Marks every listed item as checked, by position from 0 up to itemCount minus
                    // 1.
                    adapter?.run { repeat(itemCount) { setChecked(it, true) } }
                }
                // Returning here keeps image-only lists off the ProcessFilesTask path.
                return
            }
            lifecycleScope.launch { ProcessFilesTask(this@FileToPdfActivity, files).process() }

        }else {
            // A missing or empty "files" extra falls through to handleIntent with the starting
            // intent.
            handleIntent(intent)
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The dialog of a previous conversion is closed before the new intent is handled.
        progressDialog?.dismiss()
        if (workName != null && workInfoObserver != null) {
            WorkManager.getInstance(this)
                .getWorkInfosForUniqueWorkLiveData(workName!!)
                .removeObserver(workInfoObserver!!)
        }
        intent?.let {
            handleIntent(it)
        }
    }

    fun setLoading(isLoading:Boolean){
        ViewUtils.setVisible(mDataBind.headerLayout, isLoading)
        ViewUtils.setVisible(mDataBind.contentList, isLoading)
    }

    fun handleIntent(intent: Intent){
        // Replaced on every intent, so one without the extra sets fileTable to null.
        fileTable = intent.getParcelableExtra("fileTable")
        // Only share actions, single or multiple, record the two bundle events.
        if(intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE){
            saveBundle("open_from_other_app", null)
            saveBundle("convert_files", null)
        }

        // The header and list stay hidden while FileToPdfConverter works on the intent.
        setLoading(false)


        lifecycleScope.launch { FileToPdfConverter(intent, this@FileToPdfActivity).convert() }

    }


}
