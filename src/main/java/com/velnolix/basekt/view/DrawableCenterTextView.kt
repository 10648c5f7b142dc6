/*
 * A checked text view that centers its left drawable and its text together by shifting the canvas
 * before the normal draw.
 */
package com.velnolix.basekt.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

class DrawableCenterTextView : AppCompatCheckedTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        val drawableArr = compoundDrawables
        if (drawableArr.size > 0) {
            val leftDrawable = drawableArr[0]
            if (leftDrawable != null) {
                val drawableWidth =
                    (paint.measureText(text.toString()) + leftDrawable.intrinsicWidth + compoundDrawablePadding)
                // The shift is half of the unused width. With width 300, text 100, drawable 24 and
                // padding 8, it is (300 - 132) / 2 = 84px.
                val translateX = (width - drawableWidth) / 2
                canvas.translate(translateX, 0f)
            }
        }
        super.onDraw(canvas)
    }

}
