/*
 * A FrameLayout that inflates a fixed toolbar layout into itself and exposes the inflated child
 * views as public fields for callers to style or wire up. Both constructors call initViews, so
 * every lateinit field is assigned before any setter can run. The setters write straight to those
 * children to change the centre title text and colour, the left text and the bar background.
 */
package com.velnolix.basekt.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.ViewUtils
import com.ralvalor.pdfeditorandriod.R

class CustomToolBar : FrameLayout {
    /**
     * No constructor takes only a Context, so this view can be built only where an AttributeSet is
     * supplied, as in XML inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    /**
     * Assigned only in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolBar: ConstraintLayout
    lateinit var toolBarTitle: TextView
    lateinit var baseTvLine: View
    lateinit var baseTvLeft: TextView
    lateinit var baseBack: View
    lateinit var baseBackClick: View
    lateinit var baseRightClick: FrameLayout
    lateinit var baseTvRight: TextView
    lateinit var baseIvRight: ImageView
    lateinit var baseVwLine: View


    fun initViews(context: Context) {
        // Passing this as the root attaches the layout as a child and returns this, so the lookups
        // below search the freshly inflated children.
        val itemView = LayoutInflater.from(context).inflate(R.layout.base_toolbar_layout_custom, this)
        toolBar = itemView.findViewById(R.id.base_cl_title)
        toolBarTitle = itemView.findViewById(R.id.base_tv_title)
        baseTvLine = itemView.findViewById(R.id.base_tv_line)
        baseTvLeft = itemView.findViewById(R.id.base_tv_left)
        baseBack = itemView.findViewById(R.id.base_vw_back)
        baseBackClick = itemView.findViewById(R.id.base_vw_back_click)
        baseRightClick = itemView.findViewById(R.id.base_vw_right_click)
        baseTvRight = itemView.findViewById(R.id.base_tv_right)
        baseIvRight = itemView.findViewById(R.id.base_iv_right)
        baseVwLine = itemView.findViewById(R.id.base_vw_line)

    }

    /**
     * 中间文字
     */
    fun setCenterTitle(text: String?) {
        toolBarTitle.text = text
    }

    /**
     * 中间文字
     */
    fun setCenterTitle(@StringRes id: Int) {
        toolBarTitle.setText(id)
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    fun setCenterTitleColor(@ColorInt color: Int) {
        toolBarTitle.setTextColor(color)
    }

    /**
     * 左边文字
     */
    fun setLeftTitle(text: String) {
        baseTvLeft.text = text
        // Setting left text also hides the back view and disables its click area, so the text
        // takes the place of back navigation; nothing in this class shows or enables them again.
        ViewUtils.hide(baseBack)
        baseBackClick.isEnabled = false
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color
     */
    fun setToolbarBackGround(@ColorInt color: Int) {
        toolBar.setBackgroundColor(color)
    }

}
