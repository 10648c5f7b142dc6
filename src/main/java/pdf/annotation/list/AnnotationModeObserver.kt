package pdf.annotation.list

import app.font.charset.AnnotationTool

/** Told which annotation tool became active. */
interface AnnotationModeObserver {
    fun onModeChanged(newMode: AnnotationTool?)
}
