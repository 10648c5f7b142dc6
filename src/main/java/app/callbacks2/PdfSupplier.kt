/*
 * Runs a PDF-screen action chosen by the mode fixed at construction. Several modes stop the
 * PdfView's animations and cancel its pending load before the activity's view model loads or
 * updates the layout from the current pdfFile and file.
 */
package app.callbacks2

import androidx.lifecycle.viewModelScope
import app.font.charset.AnnotationDefaults
import app.document.storeFile
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.viewModel
import kotlinx.coroutines.launch

/**
 * PDF页面回调封装
 * 按 mode 创建回调，或执行 PDF 资源清理、布局刷新、状态重置等操作
 */
class PdfSupplier(
    private val activity: PdfActivity,
    private val mode: Int
) : () -> Any {

    /**
     * Mode 0 returns a BackPressCallback. Every other mode runs its action and returns Unit.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return BackPressCallback(activity, 5)
            }

            // Only these modes switch the two AnnotationDefaults flags off, after the animations
            // stop and the load task is cancelled.
            1, 4, 7 -> {
                // 清理 PDF 资源并刷新布局
                val b = activity.mDataBind
                b.pdfView.animationManager.stopAll()
                b.pdfView.cancelLoadTask()
                AnnotationDefaults.debugMode = false
                AnnotationDefaults.autoSaveEnabled = false
                activity.viewModel.let { viewModel ->
                    viewModel.updateLayoutFor(b.pdfView.pdfFile, activity.currentFile)
                }
            }

            2, 8 -> {
                // 重置 PDF 资源并重新加载布局
                val b = activity.mDataBind
                b.pdfView.animationManager.stopAll()
                b.pdfView.cancelLoadTask()

                // Same teardown as above, but the view model's loadLayout runs instead of
                // updateLayoutFor, and the AnnotationDefaults flags are left as they are.
                activity.viewModel.let { viewModel ->
                    val layoutManager = b.pdfView.pdfFile
                    viewModel.loadLayout(layoutManager, activity.currentFile)
                }
            }

            5 -> {
                // 保存当前文件后清理 PDF 资源并刷新布局
                val file = activity.currentFile
                if (file != null) {
                    // launch does not wait for storeFile, so the save can still be running while
                    // the teardown and layout update below execute. With no current file, no save
                    // is started.
                    activity.viewModel.viewModelScope.launch { storeFile(file) }
                }
                val b = activity.mDataBind
                b.pdfView.animationManager.stopAll()
                b.pdfView.cancelLoadTask()
                activity.viewModel.let { viewModel ->
                    viewModel.updateLayoutFor(b.pdfView.pdfFile, activity.currentFile)
                }
            }

            3, 6, 9 -> {
                // 重置选择模式
                activity.viewModel.let { viewModel ->
                    viewModel.isSelectionMode = false
                }
            }

            10 -> {
                activity.onCloseRequested()
            }

            11 -> {
                activity.setupPdfView("")
            }

            else -> {
                // Every mode not listed above closes the document.
                activity.closeDocument()
            }
        }
        return Unit
    }
}
