package app.markup

import annotate2.AnnotateCommonInfo
import app.font.charset.AnnotationTool
import app.dormeno.AnnotationMode
import app.util3.LogUtils
import app.util3.Logger2
import annotationpanel.AnnotationPainter

/**
 * 标注任务 Runnable
 */
internal class ShowAnnotInfoTask(
  private val owner: AnnotationManager, private val annotate: Boolean,
  private val action: AnnotationTool?, private val item: AnnotateCommonInfo?,
  private val name: String, private val pageIndex: Int, private val startTime: Long, private val endTime: Long
) : Runnable {
  /**
   * When annotate is set, the selected tool is applied to the open annotation dialog. Otherwise a
   * note is shown for the given name, page and time range.
   */
  override fun run() {
    if (annotate) {
      val dialog = owner.pdfView.dialogAct
      Logger2.log("callAnnotateProp")
      // Nothing happens when no dialog window is open. The cast below throws if the window is not
      // an AnnotationMode.
      if (dialog.annotationMode != null) {
        Logger2.log("callAnnotateProp success")
        val annotateDialog = dialog.annotationMode as AnnotationMode
        // Reading the lateinit binding fails fast while it is not yet initialized
        annotateDialog.annotationBinding
        LogUtils.debug(action, null)
        when (action) {
          AnnotationTool.underline,
          AnnotationTool.Highlight,
          AnnotationTool.strikeout -> item?.let {
            AnnotationPainter.show(
              annotateDialog.context,
              action, annotateDialog.annotationBinding.annotationMenu, it.color
            )
          }

          // Shape tools receive item even when it is null.
          AnnotationTool.pencil -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView, action,
            annotateDialog.annotationBinding.annotationMenu, item, true
          )

          AnnotationTool.RECT -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView,
            action, annotateDialog.annotationBinding.annotationMenu, item, true
          )

          AnnotationTool.CIRCLE -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView,
            action, annotateDialog.annotationBinding.annotationMenu, item, true
          )

          else -> {
          }
        }
      }
    } else {
      owner.pdfView.dialogAct.showAnnotateNote(action!!, name, pageIndex, startTime, endTime)
    }
  }
}
