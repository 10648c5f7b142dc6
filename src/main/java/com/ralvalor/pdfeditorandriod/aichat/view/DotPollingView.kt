package com.ralvalor.pdfeditorandriod.aichat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import app.util3.ScreenUtils
import androidx.core.content.ContextCompat
import com.ralvalor.pdfeditorandriod.R

/**
 * The loading dots of an AI chat answer still on its way: three dots, lit one after another for as
 * long as the view is shown.
 */
class DotPollingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val radius = ScreenUtils.dpToPx(4f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.base_root_background_1577e9) }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize((radius * 10).toInt(), widthMeasureSpec),
            resolveSize((radius * 4).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val lit = (SystemClock.uptimeMillis() / STEP_MS % 3).toInt()
        for (i in 0 until 3) {
            paint.alpha = if (i == lit) 255 else 80
            canvas.drawCircle(paddingLeft + radius * (1 + 3 * i), height / 2f, radius, paint)
        }
        // Drawing happens only while shown, so the polling stops with the view.
        postInvalidateDelayed(STEP_MS)
    }

    private companion object {
        const val STEP_MS = 300L
    }
}
