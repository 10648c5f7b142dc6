// Stand-in for BackgroundLibrary's DrawableCreator (com.noober.background, not served): only the
// builder calls the app makes, building a GradientDrawable.
package com.noober.background.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableCreator {
    class Builder {
        private var solidColor: Int? = null
        private var strokeColor = 0
        private var strokeWidth = 0f
        private var cornersRadius = 0f

        fun setSolidColor(color: Int) = apply { solidColor = color }
        fun setStrokeColor(color: Int) = apply { strokeColor = color }
        fun setStrokeWidth(width: Float) = apply { strokeWidth = width }
        fun setCornersRadius(radius: Float) = apply { cornersRadius = radius }

        fun build(): Drawable = GradientDrawable().apply {
            solidColor?.let { setColor(it) }
            if (strokeWidth > 0f) setStroke(strokeWidth.toInt(), strokeColor)
            cornerRadius = cornersRadius
        }
    }
}
