/*
 * Bottom-sheet panel for the PDF viewer that shows and changes scroll orientation, ink colour mode
 * and window brightness. initView presets the checked states from the saved orientation and colour
 * mode, fills the colour strip, seeds the brightness bar from the window or system value, then
 * attaches listeners that carry integer codes. setOrientation only redraws the two orientation
 * options, while selectOrientation also reports the choice.
 */
package com.ralvalor.pdfeditorandriod.view.dialog

import com.drake.brv.utils.linear
import androidx.recyclerview.widget.RecyclerView

import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import app.base2.AppContext
import app.callbacks.ActionDispatcher
import com.chad.library.adapter4.BaseQuickAdapter
import app.callbacks.BrightnessSeekBarListener
import app.callbacks.DialogClickListener
import com.velnolix.basekt.view.DialogXBottomSheetDialog
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.CheckableImageViewAdapter
import com.ralvalor.pdfeditorandriod.databinding.DialogPdfViewSettingsBinding
import app.activity.ActivityHolder
import app.pdf.model.CheckableImage
import app.font.charset.InkColor
import app.font.charset.PdfUtils
import decoration.SpacingDecoration
import app.util3.ScreenUtils.dpToPxInt
import app.util3.getColor3
/**
 * Orientation, colour choice and brightness all take effect as soon as they are picked.
 * onSettingChanged receives (setting, value) pairs: 0 with true for horizontal scrolling, 1 with
 * the colour mode.
 */
class PdfViewSettingsDialog : DialogXBottomSheetDialog<DialogPdfViewSettingsBinding>() {

    val adapter = CheckableImageViewAdapter()

    var onSettingChanged: ((Any?) -> Unit)? = null

    /**
     * Five swatches in display order; otherData holds each InkColor code, which initView compares
     * with the stored colour mode.
     */
    val pdfColors = listOf(
        CheckableImage(
            R.drawable.ic_pdf_view_auto,
            otherData = InkColor.AUTO.code
        ),
        CheckableImage(
            R.drawable.ic_pdf_view_write,
            otherData = InkColor.NORMAL.code
        ),
        CheckableImage(
            R.drawable.ic_pdf_view_black,
            otherData = InkColor.BLACK.code
        ),
        CheckableImage(
            R.drawable.ic_pdf_view_green,
            otherData = InkColor.GREEN.code
        ),
        CheckableImage(
            R.drawable.ic_pdf_view_yellow,
            otherData = InkColor.LIGHTYellow.code
        ),
    )

    override fun initView(inflater: LayoutInflater) {
        // "pdfViewOrientation" in the "setting" preferences is true for horizontal scrolling, as
        // PdfActivity reads it; never stored means vertical.
        val isHorizontal = contextWrapper.getSharedPreferences("setting", Context.MODE_PRIVATE)
            .getBoolean("pdfViewOrientation", false)
        // Calls setOrientation rather than selectOrientation, so opening the dialog does not
        // invoke onSettingChanged.
        setOrientation(!isHorizontal)

        // Each orientation view gets its own listener with a distinct code: 2 and 3 for the icons
        // here, 0 and 1 for the option rows below.
        binding!!.ivDarkView.setOnClickListener(DialogClickListener(this, 2))

        binding!!.ivLightView.setOnClickListener(DialogClickListener(this, 3))

        binding!!.colorChoose.apply {
            this.linear(RecyclerView.HORIZONTAL)
            SpacingDecoration(context).apply {
                setSpacing(dpToPxInt(5), false)
            }.let { itemDecoration ->
                addItemDecoration(itemDecoration)
                // Without an item animator, changes in checked state redraw without the default
                // change animation.
                setItemAnimator(null)
                setAdapter(this@PdfViewSettingsDialog.adapter)
            }
        }

        val pdfColorMode = PdfUtils.getPdfColorMode(contextWrapper)
        val pdfColorCode = pdfColorMode.code
        // A swatch is checked when its code equals the stored one. For example, a stored BLACK
        // mode checks the third entry, and a code matching none leaves all five unchecked.
        pdfColors.forEach { checkableImage ->
            checkableImage.checked = checkableImage.otherData == pdfColorCode
        }
        adapter.submitList(pdfColors)
        // ActionDispatcher with code 4 receives swatch taps; the cast to the typed listener is not
        // checked at runtime.
        adapter.setOnItemClickListener(ActionDispatcher(4, this) as BaseQuickAdapter.OnItemClickListener<CheckableImage>)

        // 获取系统亮度
        val window = ActivityHolder.currentActivity()?.window ?: return
        // 使亮度条可以移动
        binding!!.darkLightSeekBar.apply {
            // This range equals the 0 to 255 range of Settings.System.SCREEN_BRIGHTNESS, so a
            // system value can serve as progress directly.
            max = 255
            val screenBrightness = window.attributes.screenBrightness
            // A negative window brightness means the window follows the system setting, so the
            // system value is shown. Otherwise the window override, a fraction from 0 to 1, is
            // scaled; 0.5 gives 127.
            progress = if (screenBrightness < 0) {
                try {
                    Settings.System.getInt(
                        AppContext.get()
                            .contentResolver, Settings.System.SCREEN_BRIGHTNESS
                    )
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                    0
                }
            } else (screenBrightness * 255).toInt()
            // Installed after progress is assigned, so the initial value never reaches the
            // listener.
            setOnSeekBarChangeListener(BrightnessSeekBarListener(this@PdfViewSettingsDialog, window))
        }

        // These row listeners are attached only when a current activity exists, because initView
        // returns early otherwise.
        binding!!.verticalOption
            .setOnClickListener(DialogClickListener(this, 0))

        binding!!.horizontalOption
            .setOnClickListener(DialogClickListener(this, 1))
    }

    /**
     * Redraws the options before notifying, so the panel already shows the new state when the
     * callback runs.
     */
    fun selectOrientation(isVertical: Boolean) {
        setOrientation(isVertical)
        onSettingChanged?.invoke(Pair(0, !isVertical))
    }

    /**
     * Checks ivDarkView for vertical or ivLightView for horizontal, so exactly one icon is checked
     * after each call. The selected label gets text_color_33 and the other gets text_color_90.
     */
    fun setOrientation(isVertical: Boolean) {
        binding!!.apply {
            ivDarkView.isChecked = isVertical
            tvVertical.setTextColor(
                if (isVertical) getColor3(R.color.text_color_33)
                else getColor3(R.color.text_color_90)
            )
            ivLightView.isChecked = !isVertical
            tvHorizontal.setTextColor(
                if (!isVertical) getColor3(R.color.text_color_33)
                else getColor3(R.color.text_color_90)
            )
        }
    }

}
