package annotationpanel

import android.content.Context
import android.view.View
import annotate2.AnnotateCommonInfo
import app.activity.ActivityHolder
import app.font.charset.AnnotationDefaults
import app.font.charset.AnnotationTool
import app.font.charset.PdfUtils
import app.util3.ScreenUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.ralvalor.pdf.view.PDFView
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotateMarkUpView
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationPencilView
import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationTextView
import com.velnolix.pdfedit.view.annotool.menu.AnnotationMenu
import pdf.annotation.list.AnnotationModeObserver

/**
 * Opens the options panel of an annotation tool as a bottom sheet on the top activity.
 */
object AnnotationPainter {
    /** Colour panel of highlight, underline, strikeout and note, starting at [color]. */
    @JvmStatic
    fun show(context: Context, tool: AnnotationTool, menu: AnnotationMenu, color: Int) {
        val view = AnnotateMarkUpView(context)
        // The type is set before the views are built, since setupViews picks the title from it.
        view.annotationType = tool
        view.annotationMenu = menu
        view.selectedColor = color
        view.setupViews(context)
        showPanel(view)
    }

    /**
     * Panel of the text tool (size) or of the pen and shape tools (width). [info] holds the colour
     * and width to start at; without it the saved ones are used. [custom] makes the panel change
     * the selected annotation rather than the tool's defaults.
     */
    @JvmStatic
    fun showOptions(
        context: Context, pdfView: PDFView, tool: AnnotationTool, menu: AnnotationModeObserver,
        info: AnnotateCommonInfo?, custom: Boolean
    ) {
        val color = info?.color ?: PdfUtils.getAnnotationColor(AnnotationDefaults.colorBlue, tool.name)
        val width = info?.width ?: PdfUtils.getAnnotationWidth(tool.name, AnnotationDefaults.thinStrokeWidth)
        // The text panel sets a size, the pencil panel (also used by the shapes) a width.
        val view: View = if (tool == AnnotationTool.text) AnnotationTextView(context).also {
            it.annotation = tool; it.pdfView = pdfView; it.selectedColor = color; it.widthValue = width; it.customMode = custom
            it.setupView(context)
            it.setAnnotationMenu(menu)
        } else AnnotationPencilView(context).also {
            it.annotation = tool; it.pdfView = pdfView; it.selectedColor = color; it.widthValue = width; it.customMode = custom
            it.setupView(context)
            it.setAnnotationMenu(menu as? AnnotationMenu)
        }
        showPanel(view)
    }

    private fun showPanel(view: View) {
        BottomDialog.build(object : OnBindView<BottomDialog>(view) {
            override fun onBind(dialog: BottomDialog, v: View) {}
        }).setMaxWidth(ScreenUtils.dpToPxInt(600)).show(ActivityHolder.currentActivity())
    }
}
