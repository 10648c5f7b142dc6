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
  private val owner: AnnotationManager, private val isCreating: Boolean,
  private val tool: AnnotationTool?, private val info: AnnotateCommonInfo?,
  private val contents: String, private val color: Int, private val pageHandle: Long, private val annotHandle: Long
) : Runnable {
  /**
   * When isCreating is set, the selected tool is applied to the open annotation dialog. Otherwise a
   * note is shown for the given contents, color, page and annotation.
   */
  override fun run() {
    if (isCreating) {
      val dialog = owner.pdfView.dialogAct
      Logger2.log("callAnnotateProp")
      // Nothing happens when no dialog window is open. The cast below throws if the window is not
      // an AnnotationMode.
      if (dialog.annotationMode != null) {
        Logger2.log("callAnnotateProp success")
        val annotateDialog = dialog.annotationMode as AnnotationMode
        // Reading the lateinit binding fails fast while it is not yet initialized
        annotateDialog.annotationBinding
        LogUtils.debug(tool, null)
        when (tool) {
          AnnotationTool.underline,
          AnnotationTool.Highlight,
          AnnotationTool.strikeout -> info?.let {
            AnnotationPainter.show(
              annotateDialog.context,
              tool, annotateDialog.annotationBinding.annotationMenu, it.color
            )
          }

          // Shape tools receive info even when it is null.
          AnnotationTool.pencil -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView, tool,
            annotateDialog.annotationBinding.annotationMenu, info, true
          )

          AnnotationTool.RECT -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView,
            tool, annotateDialog.annotationBinding.annotationMenu, info, true
          )

          AnnotationTool.CIRCLE -> AnnotationPainter.showOptions(
            annotateDialog.context, annotateDialog.mDataBind.pdfView,
            tool, annotateDialog.annotationBinding.annotationMenu, info, true
          )

          else -> {
          }
        }
      }
    } else {
      owner.pdfView.dialogAct.showAnnotateNote(tool!!, contents, color, pageHandle, annotHandle)
    }
  }
}
