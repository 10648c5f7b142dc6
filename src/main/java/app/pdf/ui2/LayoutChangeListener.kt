package app.pdf.ui2

import android.graphics.Rect
import android.view.ViewTreeObserver
import app.dormeno.AnnotationMode
import app.font.charset.AnnotationTool

class LayoutChangeListener(val kind: Int, val owner: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (kind == 0) {
            // The font panel (ClickDispatcher kind 11) takes the keyboard's place: its height is
            // the last shown keyboard's.
            val util = owner as EditModelUtil
            val root = util.mDataBind.layoutFontControl.root
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val navigationBar = root.rootWindowInsets?.stableInsetBottom ?: 0
            val keyboard = root.rootView.height - frame.bottom - navigationBar
            if (keyboard > 0) util.popupHeight = keyboard
        } else {
            // Once, after annotate mode was left: the pen tool is cleared, as SignerMode does.
            val mode = owner as AnnotationMode
            mode.mDataBind.pdfView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            mode.mDataBind.pdfView.annotationMode = AnnotationTool.none
        }
    }
}
