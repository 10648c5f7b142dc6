/*
 * Routes clicks from several screens through one listener. The kind set at construction picks a
 * branch, and that branch casts target and argument to the types it expects, so a mismatched pair
 * fails with a ClassCastException only when clicked. The branches handle annotation colour picks,
 * a Snackbar action, PDF colour mode, the edit mode picker, trash select-all, sending feedback and
 * a toolbar back callback. Any kind other than 0 to 5 falls to the back-button branch.
 */
package annotate

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.document.ActionDispatcher
import app.font.charset.InkColor
import app.font.charset.PdfUtils
import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.velnolix.pdfedit.view.pdfcolormode.PDFColorView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.noober.background.drawable.DrawableCreator
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.TrashActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfHeaderBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import com.ralvalor.pdfeditorandriod.view.dialog.EditModelBottomDialog
import app.docs.FeedbackController
import app.docs.FeedbackSubmitter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.markup.EditStateHolder
import pdfcolor.PdfColorAdapter
import pdfcolor.PdfColorViewHolder
import app.util3.getColor3
import app.util3.LogUtils
import app.util3.ScreenUtils
import app.util3.ViewUtils
// Click listener shared by several views; kind picks the action run on target and argument.
class DispatchingClickListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {

            // Color picked in the annotation tool; the delete item clears the text instead
            0 -> {
                // Returns silently when the adapter has no listener; the listener's target must be
                // the AnnotateToolView that owns the colour items.
                val listener = (target as ColorAdapter).listener ?: return
                val index = (argument as ColorViewHolder).adapterPosition
                // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is unbound, so
                // a click during a layout change is ignored.
                if (index < 0) return
                val view = listener.target as AnnotateToolView
                // Items are indexed by adapter position, so the view's list and the adapter must
                // stay in the same order.
                val model = view.items[index]

                if (model.type != R.drawable.note_delete) {
                    // The sheet colour before the change is kept so that the state is saved only
                    // when the colour really changes; for example, re-picking the colour already
                    // applied saves nothing.
                    val intValue: Int? = view.dialog?.backgroundColor
                    val adapter = view.adapter
                    // Setting selectedIndex and redrawing moves the highlight to the picked entry.
                    adapter.selectedIndex = index
                    adapter.notifyDataSetChanged()
                    view.adapter.notifyDataSetChanged()
                    val color = model.color
                    val dialog = view.dialog
                    if (dialog != null) {
                        // DialogX resolves the colour resource (black, with an error logged, while it
                        // has no context) and redraws the sheet.
                        dialog.setBackgroundColorRes(color)
                        // Compares the resolved colour int, not the resource id; the saved colour
                        // is stored against the current tool mode.
                        if (view.dialog.backgroundColor != intValue) {
                            EditStateHolder.instance.setAnnotationColor(
                                view.mode,
                                view.dialog.backgroundColor,
                                true
                            )
                        }
                    }
                } else {
                    // The delete entry has no colour to apply, so it empties the note text
                    // instead.
                    view.editText.setText("")
                }
            }

            // Snackbar action
            1 -> {
                // The action runs, then the bar closes as an action dismissal (a protected member).
                (argument as View.OnClickListener).onClick(v)
                // getDeclaredMethod looks only at BaseTransientBottomBar, where the method is
                // declared, so the lookup uses that class rather than Snackbar. isAccessible
                // allows the invoke, and a missing method throws NoSuchMethodException.
                BaseTransientBottomBar::class.java.getDeclaredMethod("dispatchDismiss", Int::class.javaPrimitiveType)
                    .apply { isAccessible = true }.invoke(target as Snackbar, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION)
            }

            // PDF color mode picked
            2 -> {
                val listener = (target as PdfColorAdapter).listener ?: return
                val index = (argument as PdfColorViewHolder).adapterPosition
                val view = listener.target as PDFColorView
                // Rejects NO_POSITION and positions past the colour list. The position is also
                // used as the InkColor code, so the list order must match the codes.
                if (0 <= index && index < view.colorList.size) {
                    val inkColor: InkColor = InkColor.fromCode(index)
                    PdfUtils.savePdfColorMode(view.context, inkColor)
                    // Redraws every entry so that the newly saved mode shows as selected.
                    view.colorAdapter.notifyDataSetChanged()
                }
            }

            // Opens the edit mode picker
            3 -> {
                val activity = target as PdfActivity
                val binding = argument as ActivityPdfHeaderBinding
                LogUtils.debug("gpEditModel setOnClickListener", null)
                // Closes any picker still open before the field is replaced, so that the activity
                // holds only the newest dialog.
                activity.editModelDialog?.dismiss()
                val dialog = EditModelBottomDialog()
                activity.editModelDialog = dialog
                val models = activity.toolManager.modes
                val selected = activity.toolManager.currentMode
                // The picked model is handled by ActionDispatcher kind 5 with the header
                // binding and the activity.
                val callback = ActionDispatcher(5, binding, activity)
                val adapter = dialog.adapter
                // The list given to the adapter is the same one the select callback indexes, so a
                // picked position maps straight to its model.
                adapter.submitList(models)
                adapter.selectedModel = selected
                adapter.notifyDataSetChanged()
                dialog.onSelectListener = { callback(models[it]) }
                val shown = activity.editModelDialog!!
                activity.supportFragmentManager
                shown.show()
            }

            // Selects or deselects every file in the trash
            4 -> {
                val activity = target as TrashActivity
                val bar = argument as CustomToolBar
                val adapter = activity.trashAdapter
                adapter.items.forEachIndexed { index, item ->
                    val table = item as FileTable
                    // The new state is the inverse of the toolbar button's selection: every file
                    // is selected when the button is off and cleared when it is on. For example,
                    // with three files, one of them selected, and the button off, the two
                    // unselected files change.
                    val selected = !bar.baseRightClick.isSelected
                    val wasSelected = table.select
                    table.select = selected
                    // Only rows whose flag actually changed are redrawn.
                    if (wasSelected != selected) {
                        adapter.notifyItemChanged(index)
                    }
                }
                // The title is refreshed once, after all flags are set.
                activity.refreshSelectionTitle()
            }

            // Checks the email, if one is given, and starts sending the feedback
            5 -> {
                val binding = target as ActivityFeedbackBinding
                val controller = argument as FeedbackController
                // Nothing happens unless the send button is in its selected state.
                if (binding.tvSend.isSelected) {
                    // ObjectRef lets the coroutine launched below read the final address; it
                    // starts as a fixed default, which is used when no email is typed.
                    val email = Ref.ObjectRef<String>()
                    email.element = "noreply@feedback.example"
                    val text: CharSequence? = controller.binding!!.etEmail.text
                    // An empty email field skips validation and keeps the default.
                    if (text != null && text.length != 0) {
                        val emailText = controller.binding!!.etEmail.text
                        // A non-matching address gives the field a warning-coloured 1dp stroke
                        // with 6dp corners, shows the invalid-email hint, and returns before
                        // anything is sent.
                        if (!controller.emailPattern.matches(emailText)) {
                            val drawable = DrawableCreator.Builder()
                                .setStrokeWidth(ScreenUtils.dpToPx(1.0f).toFloat())
                                .setStrokeColor(getColor3(R.color.text_color_warn))
                                .setCornersRadius(ScreenUtils.dpToPx(6.0f).toFloat())
                                .setSolidColor(getColor3(R.color.base_root_background))
                                .build()
                            controller.binding!!.etEmail.background = drawable
                            ViewUtils.show(controller.binding!!.tvInvalidEmail)
                            return
                        }
                        email.element = controller.binding!!.etEmail.text.toString()
                    }
                    val content = controller.binding!!.etIssue.text
                    // Sends only when there is issue text or at least one attached file; by
                    // operator precedence this reads as (text non-empty) or (files present).
                    if (content != null && content.length != 0 || !controller.filesAdapter.items.isEmpty()) {
                        // Launched in the activity's lifecycleScope, so the work is cancelled if
                        // the activity is destroyed.
                        controller.activity.lifecycleScope.launch { FeedbackSubmitter(controller, email.element, content) }
                    }
                }
            }

            // Toolbar back button
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onBack = target as (CustomToolBar) -> Unit
                onBack(argument as CustomToolBar)
            }
        }
    }

}
