/*
 * Builds and shows a full-screen note editor for an annotation, but only when annotationMode is
 * set; otherwise the call just logs. It inflates the note layout into an AnnotateToolView and
 * fills a one-row grid of seven colour swatches plus a delete entry. It preselects the swatch
 * closest to the note colour, then hands the view, page and id to NoteBindView and NoteCallback
 * inside a FullScreenDialog. The dialog opens on whatever activity ActivityHolder reports as
 * current.
 */
package pdf.annotate.note

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotate.AnnotateToolView
import annotate.ColorAdapter
import app.callbacks.ActionDispatcher
import com.ralvalor.pdfeditorandriod.R
import com.kongzue.dialogx.dialogs.FullScreenDialog
import app.annotate.AnnotationItem
import app.activity.ActivityHolder
import app.util3.Logger2
import notedialog.NoteBindView
import notedialog.NoteCallback
import app.dormeno.AnnotationMode
import app.font.charset.AnnotationTool
import app.util3.ScreenUtils

class AnnotateNoteDialog {

    /**
     * Gate for showAnnotateNote; nothing in this class assigns it, so a caller must set it before
     * notes can open.
     */
    var annotationMode: AnnotationMode? = null

    fun showAnnotateNote(
        annotateTool: AnnotationTool,
        text: String,
        color: Int,
        page: Long,
        id: Long
    ) {
        Logger2.log("callAnnotateNote")
        if (annotationMode != null) {
            Logger2.log("callAnnotateNote success")
            // The !! throws if ActivityHolder has no current activity, so this must run while one
            // exists.
            val activity = ActivityHolder.currentActivity()!!
            val noteView = AnnotateToolView(activity)
            noteView.mode = annotateTool
            noteView.annotateColor = color
            noteView.context = activity
            // Passing true attaches the layout directly to noteView and returns noteView itself,
            // so the findViewById calls below search inside it.
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_annotate_note, noteView, true)
            noteView.editText = view.findViewById<AppCompatEditText>(R.id.annotate_note_text)
            noteView.bg = view.findViewById<LinearLayout>(R.id.annotate_note_bg)
            noteView.colorList = view.findViewById<RecyclerView>(R.id.annotate_color_choose)
            noteView.items = ArrayList()
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_1, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_2, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_3, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_4, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_5, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_6, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            noteView.items.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg, R.color.annotate_color_7, R.drawable.thumbnail_custom_border_color_bg, R.color.white))
            // The delete entry comes last, so the list holds eight entries, and the matching loop
            // below skips it.
            noteView.items.add(AnnotationItem(R.drawable.note_delete, R.color.red, R.drawable.note_delete, R.color.transparent))
            val colorList = noteView.items
            val context = noteView.context
            val colorAdapter = ColorAdapter()
            // -1 leaves every swatch unhighlighted until the loop below finds a match.
            colorAdapter.selectedIndex = -1
            colorAdapter.items = colorList
            colorAdapter.context = context
            noteView.adapter = colorAdapter
            // The span count equals the item count, eight, so all entries sit in a single row.
            val manager = GridLayoutManager(noteView.context, noteView.items.size)
            noteView.colorList.layoutManager = manager
            noteView.colorList.adapter = noteView.adapter
            // Compares only indices 0 to 6 and ignores alpha. Example: a note colour of
            // RGB(200,50,50) matches a swatch of RGB(201,49,52), since no channel differs by more
            // than 2, but it does not match RGB(203,50,50). If several swatches match, the last
            // one wins, because each match overwrites selectedIndex.
            for (i in 0 until noteView.items.size - 1) {
                val colorRes = noteView.items[i].color
                val itemColor = ContextCompat.getColor(noteView.context, colorRes)
                val red = Color.red(itemColor)
                val green = Color.green(itemColor)
                val blue = Color.blue(itemColor)
                val noteRed = Color.red(noteView.annotateColor)
                val noteGreen = Color.green(noteView.annotateColor)
                val noteBlue = Color.blue(noteView.annotateColor)
                // Preselect the entry whose colour matches the note colour within a small tolerance
                if (Math.abs(red - noteRed) <= 2 && Math.abs(green - noteGreen) <= 2 && Math.abs(blue - noteBlue) <= 2) {
                    val selected = noteView.adapter
                    selected.selectedIndex = i
                    selected.notifyDataSetChanged()
                    noteView.adapter.notifyDataSetChanged()
                }
            }
            noteView.adapter.listener = ActionDispatcher(8, noteView)
            noteView.setText(text)
            // 600 dp in pixels, truncated to Int below, caps the dialog width on wide screens.
            val maxWidth = ScreenUtils.dpToPx(600f)
            val binder = NoteBindView(noteView, noteView, page, id)
            val sheet = FullScreenDialog.build(binder)
            val callback = NoteCallback(noteView, activity, text, annotateTool)
            sheet.setDialogLifecycleCallback(callback)
            // If the built dialog already reports itself as shown, the callback's onShow runs at
            // once instead of waiting for show below.
            if (sheet.isShow) {
                callback.onShow(sheet)
            }
            // The dialog background takes the note colour itself, and each setter is followed by
            // refreshUI so the change is applied.
            sheet.setBackgroundColor(color)
            sheet.refreshUI()
            sheet.setMaxWidth(maxWidth.toInt())
            sheet.refreshUI()
            sheet.setHideZoomBackground(true)
            sheet.refreshUI()
            // The current activity is read again here instead of reusing activity, so the dialog
            // opens on whichever activity is current at this moment.
            val showActivity = ActivityHolder.currentActivity()
            sheet.show(showActivity)
        }
    }

}
