package com.ralvalor.pdf.view

import android.content.res.Configuration
import android.graphics.Color
import app.core.InstanceHolder
import app.font.charset.InkColor
import com.ralvalor.pdfeditorandriod.R

/**
 * The page colour mode of the view settings, as the engine's render colours: the paper in the
 * mode's colour (those the picker PDFColorView shows) and the ink in black or white, whichever
 * reads on it. AUTO is black in night mode; NORMAL and the others render white paper, black ink.
 * The caller drops the rendered parts so that the pages render again.
 */
fun PDFView.applyTheme(theme: InkColor) {
    val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    val paper = when (if (theme == InkColor.AUTO && night) InkColor.BLACK else theme) {
        InkColor.BLACK -> context.getColor(R.color.black)
        InkColor.GREEN -> context.getColor(R.color.green_388e3c)
        InkColor.GREY -> context.getColor(R.color.gray)
        InkColor.LIGHTYellow -> context.getColor(R.color.light_yellow)
        else -> Color.WHITE
    }
    InstanceHolder.instance.backgroundColor = paper
    InstanceHolder.instance.foregroundColor = if (Color.luminance(paper) < 0.5f) Color.WHITE else Color.BLACK
}
