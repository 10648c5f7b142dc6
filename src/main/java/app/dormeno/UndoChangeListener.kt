/*
 * Keeps SignerMode's two stacks in step with the edit sessions and tints its redo/undo icon. Type
 * 0 copies EditSessionHolder's undo stack into owner.undoStack; any other type copies
 * EditStateHolder's undo stack into owner.redoStack. When the copied session stack has grown, one
 * entry is appended to owner.cachedList before the copy is made.
 */
package app.dormeno

import app.util3.LogUtils
import app.provider.ProviderFactory
import app.markup.EditStateHolder
import app.callbacks2.ActionFactory
import app.font.charset.ChangeListener
import app.pdf.edit.EditSessionHolder

internal class UndoChangeListener(
    val owner: SignerMode,
    private val type: Int
) : ChangeListener {
    override fun onChange() {
        when (type) {
            0 -> {
                val undoList = owner.undoStack
                // Only growth is recorded: going from 2 to 3 entries adds one ProviderFactory, a
                // shrink or an equal size adds nothing, and growth by several entries still adds
                // only one.
                if (undoList.size < EditSessionHolder.instance.undoStack.size) {
                    LogUtils.log("EditImageTaskTool   step add")
                    owner.cachedList.add(
                        ProviderFactory(
                            0x1A
                        )
                    )
                }
                undoList.clear()
                undoList.addAll(EditSessionHolder.instance.undoStack)
                val container = owner.signerBinding
                // tintIdle is used while either owner stack has entries, and tintActive only when
                // both are empty; the other branch uses the same rule.
                val colorStateList =
                    if (undoList.isNotEmpty() || owner.redoStack.isNotEmpty()) owner.tintIdle else owner.tintActive

                container.redoUndoImage.imageTintList = colorStateList

            }

            else -> {
                val redolist = owner.redoStack
                val annotationSession = EditStateHolder.instance
                // The same growth test runs against the annotation session's undo stack and is
                // recorded with an ActionFactory that holds the owner.
                if (redolist.size < annotationSession.undoStack.size) {
                    LogUtils.log("AnnotationTaskTool   step add")
                    owner.cachedList.add(
                        ActionFactory(
                            0xe,
                            owner
                        )
                    )
                }
                redolist.clear()
                redolist.addAll(annotationSession.undoStack)
                val container = owner.signerBinding
                val colorStateList = if (owner.undoStack.isNotEmpty() || redolist.isNotEmpty()) {
                    owner.tintIdle

                } else {
                    owner.tintActive
                }
                container.redoUndoImage.imageTintList = colorStateList
            }
        }
    }

}
