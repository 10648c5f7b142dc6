package com.velnolix.pdfedit.view.font

import android.view.View
import androidx.core.content.ContextCompat
import app.annotate.AnnotationItem
import app.colorpicker.ColorSelectListener
import app.pdf.edit.ApplyTextStyleTask
import app.pdf.edit.TextEditorHolder
import app.pdf.load.BackgroundThread
import com.chad.library.adapter4.BaseQuickAdapter

/** The font sheet's colour choice: a swatch or the picker sets the colour of the selected text; the custom swatch opens the picker. */
class FontColorListener(val sheet: FontBottomView) : ColorSelectListener, BaseQuickAdapter.OnItemClickListener<AnnotationItem> {
    override fun onColorSelected(color: Int) {
        sheet.currentColor = color
        sheet.syncColorSelection(color)
        // Mode 2 of ApplyTextStyleTask colours the selection.
        if (sheet.fontSelectListener != null) BackgroundThread.post(ApplyTextStyleTask(TextEditorHolder.EDITOR, color, 2))
    }

    override fun onClick(adapter: BaseQuickAdapter<AnnotationItem, *>, view: View, position: Int) {
        val item = adapter.getItem(position) ?: return
        if (item.presetIndex == -1) sheet.toggleColorPanel(true)
        else onColorSelected(ContextCompat.getColor(view.context, item.color))
    }
}
