/*
 * Draws a round progress indicator: a track arc, a progress arc laid over it from the same start
 * angle, and a small bitmap centered in the view. The init block reads colors, start angle, track
 * sweep and stroke width from XML attributes and builds both stroke paints from them. onMeasure
 * makes the view square and fits the arc rectangle inside it. onDraw then paints from that cached
 * rectangle and the stored angles. Setting progressNum or maxNum recomputes the progress sweep and
 * posts a redraw.
 */
package com.ralvalor.pdfeditorandriod.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import app.ui.constants.AttrIds
import app.util3.ScreenUtils
import app.util3.getColor3
import app.util3.getDrawable
import com.ralvalor.pdfeditorandriod.R
import kotlin.math.min

class CircleBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Decoded once at construction into an 8dp by 8dp bitmap. It is null when the drawable cannot
     * be loaded, and onDraw then skips it.
     */
    private val centerBitmap: Bitmap? = getDrawable(R.drawable.ic_circle_bar_center)?.toBitmap(
        width = ScreenUtils.dpToPxInt(8),
        height = ScreenUtils.dpToPxInt(8)
    )
    private var progressColor: Int = 0
    private var trackColor: Int = 0
    private var startAngle: Float = 0.0F
    private var trackSweep: Float = 0.0F
    private var strokeWidth: Float = 0.0F
    /**
     * Sweep of the progress arc in degrees, derived from progressNum and maxNum. It is not
     * clamped, so progress above maxNum gives a sweep past 360, which drawArc draws as a full
     * circle.
     */
    private var progressAngle: Float = 0.0F
    private lateinit var progressPaint: Paint
    var progressNum: Int = 0
        set(value) {
            field = value
            // Example: 25 of a maxNum of 100 gives 25 / 100 * 360 = 90 degrees. postInvalidate
            // lets the value be set from any thread.
            progressAngle = value.toFloat() / maxNum * 360
            postInvalidate()
        }
    private lateinit var trackPaint: Paint
    private val arcRect = RectF()

    /**最大进度值*/
    var maxNum: Int = 100
        set(value) {
            field = value
            progressAngle = progressNum.toFloat() / value * 360
            postInvalidate()
        }

    /**默认尺寸*/
    private var defaultSize: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        centerBitmap?.let {
            canvas.drawBitmap(
                it,
                width / 2 - it.width / 2f,
                height / 2 - it.height / 2f,
                null
            )
        }

        /**绘制相关*/
        canvas.drawArc(arcRect, startAngle, trackSweep, false, trackPaint)
        // Drawn after the track so the progress stroke covers it. Both arcs share one rectangle
        // and start angle; angle 0 is the three o'clock position, and angles grow clockwise.
        canvas.drawArc(arcRect, startAngle, progressAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each axis falls back to defaultSize when unconstrained, and the smaller of the two
        // results then sizes both sides.
        val width = measureSize(defaultSize, widthMeasureSpec)
        val height = measureSize(defaultSize, heightMeasureSpec)
        val miniSize = min(width, height) // 获取宽高的最小值
        setMeasuredDimension(miniSize, miniSize) // 设置宽高

        // 设置圆弧矩形区域
        if (miniSize >= strokeWidth * 2) {
            // Inset by half the stroke, because the stroke is centered on the path, so it stays
            // inside the square. Example: a 300px square with a 6px stroke gives 3 to 297. Squares
            // smaller than two strokes keep the previous rectangle.
            arcRect.set(
                strokeWidth / 2f,
                strokeWidth / 2f,
                miniSize - strokeWidth / 2f,
                miniSize - strokeWidth / 2f
            )
        }
    }

    init {
        // All attribute, paint and default-size setup runs only when attributes are supplied, as
        // when the view is inflated from XML.
        attrs?.let {
            // 获取自定属性
            val typedArray = context.obtainStyledAttributes(it, AttrIds.themeAttrIds)
            progressColor = typedArray.getColor(
                R.styleable.CircleBarView_app_circle_progressColor,
                getColor3(R.color.base_root_background_1577e9)
            )
            trackColor = typedArray.getColor(
                R.styleable.CircleBarView_app_circle_trackColor,
                getColor3(R.color.base_root_background_120),
            )
            startAngle = typedArray.getFloat(R.styleable.CircleBarView_app_circle_startAngle, 0f)
            trackSweep = typedArray.getFloat(R.styleable.CircleBarView_app_circle_trackSweep, 360f)
            strokeWidth = typedArray.getDimension(
                R.styleable.CircleBarView_app_circle_strokeWidth,
                ScreenUtils.dpToPx(2f)
            )
            typedArray.recycle()

            // These assignments go through the setters, so progressAngle is computed as 0 degrees
            // and a redraw is posted. maxNum already holds 100 here because its initializer runs
            // before this block.
            progressNum = 0
            maxNum = 100
            defaultSize = ScreenUtils.dpToPxInt(100)

            progressPaint = Paint().apply {
                style = Paint.Style.STROKE
                color = progressColor
                isAntiAlias = true  // 设置抗锯齿
                strokeWidth = this@CircleBarView.strokeWidth
                strokeCap = Paint.Cap.ROUND   // 设置笔触的形状：圆形
            }
            trackPaint = Paint().apply {
                style = Paint.Style.STROKE
                color = trackColor
                isAntiAlias = true  // 设置抗锯齿
                strokeWidth = this@CircleBarView.strokeWidth
                strokeCap = Paint.Cap.ROUND   // 设置笔触的形状：圆形
            }
        }
    }

    /**
     * EXACTLY uses the given size, and UNSPECIFIED uses the default. AT_MOST caps the default at
     * the limit, so a 100dp default against an 80dp limit gives 80dp.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        when (specMode) {
            MeasureSpec.UNSPECIFIED -> result = defaultSize
            MeasureSpec.AT_MOST -> result = min(defaultSize, specSize)
            MeasureSpec.EXACTLY -> result = specSize
        }
        return result
    }
}
