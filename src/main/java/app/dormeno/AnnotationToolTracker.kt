/*
 * Listens to two sources on behalf of the annotation mode: the annotation menu's tool choice and
 * the shared undo stack. Each tool choice passes a key specific to that tool to saveBundle. Each
 * undo stack change recolours the menu's selection with the mode's selected or unselected tint.
 */
package app.dormeno

import listener.AnnotationModeChangeListener
import app.font.charset.AnnotationTool
import app.font.charset.ChangeListener
import app.markup.EditStateHolder
import app.util3.saveBundle

class AnnotationToolTracker(
    val mode: AnnotationMode
) : AnnotationModeChangeListener, ChangeListener {
    override fun trackAnnotationTool(annotationMode: AnnotationTool) {
        when (annotationMode) {
            AnnotationTool.Highlight -> {
                saveBundle("annotation_highlight", null)
            }

            AnnotationTool.underline -> {
                saveBundle("annotation_underline", null)
            }

            AnnotationTool.strikeout -> {
                saveBundle("annotation_strikeout", null)

            }

            AnnotationTool.pencil -> {
                saveBundle("annotation_pencil", null)

            }

            AnnotationTool.markerPen -> {
                saveBundle("annotation_markerpen", null)

            }

            AnnotationTool.text -> {
                saveBundle("annotation_text", null)

            }

            // areaHighlight records nothing, like none, select, RECT and CIRCLE below.
            AnnotationTool.areaHighlight -> {
            }

            AnnotationTool.note -> {
                saveBundle("annotation_note", null)

            }

            AnnotationTool.eraser -> {
                saveBundle("annotation_eraser", null)

            }

            AnnotationTool.none, AnnotationTool.select, AnnotationTool.RECT, AnnotationTool.CIRCLE -> {
            }
        }
    }


    /**
     * Uses the same rule as AnnotationMode.handleSelection: a non-empty undo stack gives
     * selectedColor and an empty one gives unselectedColor. It reads the mode's lateinit binding,
     * so it must not fire before bindViews has run.
     */
    override fun onChange() {
        val binding = mode.annotationBinding
        val stateHolder = EditStateHolder.instance
        val colorList = if (stateHolder.undoStack.isNotEmpty()) {
            mode.selectedColor
        } else {
            mode.unselectedColor
        }
        binding.annotationMenu.setSelect(colorList)
    }
}
