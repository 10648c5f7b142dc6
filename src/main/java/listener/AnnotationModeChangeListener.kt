package listener

import app.font.charset.AnnotationTool

/** Told by the annotation menu which tool the user picked. */
interface AnnotationModeChangeListener {
    fun trackAnnotationTool(annotationMode: AnnotationTool)
}
