package com.ralvalor.pdf.view

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import app.font.charset.InkColor
import com.ralvalor.pdfeditorandriod.R

/**
 * The page colour mode of the view settings: white paper is drawn in the mode's colour (those the
 * picker PDFColorView shows) and black text in black or white, whichever reads on it. AUTO is
 * black in night mode; NORMAL and the others draw the pages as they are.
 */
fun PDFView.applyTheme(theme: InkColor) {
    val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    val paper = when (if (theme == InkColor.AUTO && night) InkColor.BLACK else theme) {
        InkColor.BLACK -> R.color.black
        InkColor.GREEN -> R.color.green_388e3c
        InkColor.GREY -> R.color.gray
        InkColor.LIGHTYellow -> R.color.light_yellow
        else -> return setLayerType(View.LAYER_TYPE_NONE, null)
    }
    val bg = context.getColor(paper)
    val ink = if (Color.luminance(bg) < 0.5f) Color.WHITE else Color.BLACK
    val r = Color.red(ink).toFloat()
    val g = Color.green(ink).toFloat()
    val b = Color.blue(ink).toFloat()
    val matrix = ColorMatrix(floatArrayOf(
        (Color.red(bg) - r) / 255f, 0f, 0f, 0f, r,
        0f, (Color.green(bg) - g) / 255f, 0f, 0f, g,
        0f, 0f, (Color.blue(bg) - b) / 255f, 0f, b,
        0f, 0f, 0f, 1f, 0f,
    ))
    setLayerType(View.LAYER_TYPE_HARDWARE, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
}
