/*
 * Builds a bottom panel for editing PDF text: a font size bar with +/- buttons, bold and italic
 * toggles, a font family list and a color grid with a picker, the last two on sub-panels that
 * slide over the base panel. Size and family choices are written into the fontInfo string of the
 * PdfEditBase that fontSelectListener targets, and style, size and family tasks for
 * TextEditorHolder.EDITOR are posted to BackgroundThread. While fontSelectListener is null, labels
 * still update but nothing is sent. initView sets every lateinit view, so it must run before any
 * other member is used; the constructors taking an AttributeSet call it.
 */
package com.velnolix.pdfedit.view.font

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnolix.pdfedit.view.annotool.CheckableImageView
import com.velnolix.pdfedit.view.colorpicker.ColorPickerView
import com.ralvalor.pdfeditorandriod.R
import app.pdf.load.BackgroundThread
import app.pdf.edit.ApplyFontSizeTask
import app.pdf.edit.ApplyTextStyleTask
import app.pdf.edit.TextEditorHolder
import app.font.charset.PdfUtils
import app.dormeno.PdfEditBase
import app.annotation.bridge.PdfAnnotationBridge
import app.annotate.AnnotateColorAdapter
import app.annotate.AnnotationItem

open class FontBottomView : RelativeLayout, SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    lateinit var familyNameView: TextView
    lateinit var boldButton: CheckableImageView
    lateinit var italicButton: CheckableImageView
    lateinit var fontSizeText: TextView
    lateinit var fontSizeSeekBar:SeekBar

    /**
     * Point size shown at progress 0; the displayed size is progress plus this, so with 6 a
     * progress of 10 reads 16.0pt.
     */
    var baseFontSize: Float = 0F
    lateinit var sizeAddButton: ImageView
    lateinit var sizeCutButton: ImageView
    lateinit var fontFamilyAdapter: FontAdapter
    lateinit var familyBackButton: LinearLayout
    lateinit var colorBackButton: LinearLayout
    lateinit var colorPickerView: ColorPickerView
    lateinit var colorChooseView: RecyclerView

    lateinit var baseInfoLayout: RelativeLayout
    lateinit var colorControlLayout: RelativeLayout
    lateinit var familyControlLayout: RelativeLayout

    /**
     * This is set by the +/- buttons just before changing progress, so that change is applied like
     * a user drag. It is cleared again right after the button sets progress, even if the bar was
     * already at its limit and progress did not change.
     */
    var fromButton = false
    /**
     * Its target is cast to PdfEditBase wherever it is used, so a target of another type throws
     * ClassCastException.
     */
    open var fontSelectListener: PdfAnnotationBridge? = null
    lateinit var fontListView: RecyclerView
    /**
     * Six preset entries followed by one custom entry; the code treats the last index as the
     * custom slot.
     */
    lateinit var colorItems: ArrayList<AnnotationItem>
    lateinit var colorAdapter: AnnotateColorAdapter

    /**
     * Starts at 0 and seeds both the custom entry and the first syncColorSelection call.
     */
    var currentColor: Int = 0
    private lateinit var context: Context

    companion object {
        const val DEFAULT_INDEX = 0

    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        baseFontSize = 6F
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        baseFontSize = 6F
        initView(context)
    }

    /**
     * Inflates the layout, wires every button and the seek bar to this view, fills the family list
     * and builds the color grid.
     */
    fun initView(context: Context) {
        this.context = context
        // With attachToRoot true, inflate adds the layout under this view and returns this view,
        // so the lookups below search its children.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.bottom_menu_font, this, true)
        familyNameView = root.findViewById(R.id.font_family_name)
        boldButton = root.findViewById(R.id.font_type_bold)
        italicButton = root.findViewById(R.id.font_type_italic)
        fontSizeText = root.findViewById(R.id.font_size_text)
        fontSizeSeekBar = root.findViewById(R.id.font_size_seek)
        sizeAddButton = root.findViewById(R.id.font_size_add)
        sizeCutButton = root.findViewById(R.id.font_size_cut)
        val fontControlLayout = root.findViewById<LinearLayout>(R.id.font_control)
        fontListView = root.findViewById(R.id.font_list)
        familyBackButton = root.findViewById(R.id.font_family_back)
        colorBackButton = root.findViewById(R.id.font_color_back)
        colorPickerView = root.findViewById(R.id.colorPickerView)
        colorChooseView = root.findViewById(R.id.font_color_choose)
        baseInfoLayout = root.findViewById(R.id.font_base_info)
        colorControlLayout = root.findViewById(R.id.font_color_control)

        familyControlLayout = root.findViewById(R.id.font_family_control)
        fontSizeSeekBar.setOnSeekBarChangeListener(this)
        sizeAddButton.setOnClickListener(this)
        sizeCutButton.setOnClickListener(this)
        familyNameView.setOnClickListener(this)
        familyBackButton.setOnClickListener(this)
        colorBackButton.setOnClickListener(this)
        italicButton.setOnClickListener(this)
        boldButton.setOnClickListener(this)
        fontListView.layoutManager = LinearLayoutManager(context)
        // Both lists come from the same array, so the label and the name written into fontInfo are
        // the same string.
        val fontNames = PdfUtils.standardPdfFontNames
        val familyFonts = fontNames.asList()
        val realFontName = fontNames.asList()
        fontFamilyAdapter = FontAdapter(familyFonts)
        // -1 leaves no family highlighted at start.
        fontFamilyAdapter.selectedIndex = -1
        fontFamilyAdapter.listener = { position ->
            val annotationBridge = fontSelectListener
            if (annotationBridge != null && fromButton == false) {
                // With Helvetica, progress 4 and base 6 this gives "Helvetica,10.0pt";
                // onProgressChanged later rewrites the part after the last comma.
                val fontName = realFontName[position] + ",${fontSizeSeekBar.progress.plus(baseFontSize)}pt"
                ((annotationBridge as PdfAnnotationBridge).target as PdfEditBase).fontInfo = fontName
                // The family label below is updated whether or not this task was posted.
                BackgroundThread.post(app.pdf.edit.FontTask(TextEditorHolder.EDITOR, realFontName[position], 1))
            }
            familyNameView.text = familyFonts[position]
        }
        fontListView.adapter = fontFamilyAdapter

        // The picker and the grid each get their own FontColorListener instance.
        colorPickerView.setColorSelect(FontColorListener(this))
        colorItems = ArrayList()
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_1,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_2,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_3,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_4,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_5,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        colorItems.add(AnnotationItem(R.drawable.thumbnail_custom_fill_color_bg,R.color.font_color_6,R.drawable.thumbnail_custom_border_color_bg,R.color.mainColorBlueDark))
        // Custom entry: holds a color value rather than a resource id, and shows whatever color no
        // preset matched.
        colorItems.add(
            AnnotationItem(
                -1,
                currentColor,
                R.mipmap.thumbnail_custom_none_fill_color_bg,
                -1
            )
        )
        colorAdapter = AnnotateColorAdapter(colorItems)
        // Span count equals item count, so all seven entries sit in one row.
        val layoutManager = GridLayoutManager(context, colorItems.size)
        colorChooseView.layoutManager = layoutManager
        colorChooseView.adapter = colorAdapter
        // Must follow the adapter setup, because it calls setSelectedIndex and notifyItemChanged
        // on colorAdapter.
        syncColorSelection(currentColor)
        colorAdapter.setOnItemClickListener(FontColorListener(this))
    }

    /**
     * Selects grid entries whose RGB is within 2 per channel of the given color, ignoring alpha,
     * and sets the custom slot to match.
     */
    fun syncColorSelection(color: Int) {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        var found = false

        // Each item within tolerance is passed to setSelectedIndex in list order, so several
        // matches each trigger a call.
        for (i in 0 until colorItems.size) {
            var itemColor = colorItems[i].color
            // Preset items hold a color resource id instead of a color value
            if (colorItems[i].presetIndex != -1) {
                itemColor = ContextCompat.getColor(context, itemColor)
            }
            val r = Color.red(itemColor)
            val g = Color.green(itemColor)
            val b = Color.blue(itemColor)

            val dr = Math.abs(r - red)
            val dg = Math.abs(g - green)
            val db = Math.abs(b - blue)

            // Example: target (58,123,213) and preset (58,124,212) give differences 0, 1 and 1, a
            // match; (58,126,213) would not.
            if (dr <= 2 && dg <= 2 && db <= 2) {
                colorAdapter.setSelectedIndex(i)
                found = true
            }
        }

        // No match puts the color itself into the custom slot; any match clears that slot to
        // transparent.
        if (!found) {
            colorItems[colorItems.size - 1].color = color
            colorAdapter.notifyItemChanged(colorItems.size - 1)
        } else {
            colorItems[colorItems.size - 1].color = ContextCompat.getColor(context, R.color.transparent)
            colorAdapter.notifyItemChanged(colorItems.size - 1)
        }
    }

    /**
     * Slides the base panel out to the left and the color panel in from the right over 300 ms, or
     * back again; width is 0 before layout, so then nothing moves off-screen.
     */
    fun toggleColorPanel(open: Boolean) {
        if (open) {
            // 出入场动画 Animate out and in
            val aniDuration = 300
            baseInfoLayout.animate().x(-width.toFloat()).setDuration(aniDuration.toLong())

            // Placed just past the right edge before it is shown, so it slides in from there.
            colorControlLayout.x = width.toFloat()
            colorControlLayout.visibility = VISIBLE


            // Each of the four open and close paths passes its own code, 0 to 3, to
            // PanelAnimationListener.
            colorControlLayout.animate().x(0F).setDuration(
                aniDuration.toLong()
            ).setListener(PanelAnimationListener(this, 0))
        } else {
            // 出入场动画 Animate out and in
            val aniDuration = 300
            baseInfoLayout.visibility = VISIBLE
            baseInfoLayout.animate().x(0F).setDuration(
                aniDuration.toLong()
            )
            // Closing only slides the color panel past the right edge; its visibility is not
            // changed here.
            colorControlLayout.animate().x(width.toFloat()).setDuration(aniDuration.toLong())
                .setListener(PanelAnimationListener(this, 1))
        }
    }
    /**
     * Same slide as toggleColorPanel, applied to the family list panel.
     */
    fun toggleFamilyPanel(open: Boolean) {
        if (open) {
            // 出入场动画 Animate out and in
            val aniDuration = 300
            baseInfoLayout.animate().x(-width.toFloat()).setDuration(aniDuration.toLong())

            familyControlLayout.setX(width.toFloat())
            familyControlLayout.setVisibility(VISIBLE)


            familyControlLayout.animate().x(0F).setDuration(
                aniDuration.toLong()
            ).setListener(PanelAnimationListener(this, 2))
        } else {
            // 出入场动画 Animate out and in
            val aniDuration = 300
            baseInfoLayout.visibility = VISIBLE
            baseInfoLayout.animate().x(0F).setDuration(
                aniDuration.toLong()
            )
            familyControlLayout.animate().x(width.toFloat()).setDuration(aniDuration.toLong())
                .setListener(PanelAnimationListener(this, 3))
        }
    }

    /**
     * Shows the new size, rewrites the size part of the target's fontInfo, and sends the size to
     * the editor only for drags and button presses.
     */
    final override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val ttRegex = (progress + baseFontSize)

        // Int plus Float is a Float, so the text reads 16.0pt rather than 16pt.
        val fontName = "" + ttRegex + "pt"
        fontSizeText.setText(fontName)
        val listener = fontSelectListener
        if (listener != null) {
            // Replace the size part after the last comma of the edited font
            val editBase = (listener as PdfAnnotationBridge).target as PdfEditBase
            val fontInfo = editBase.fontInfo
            if (fontInfo != null) {
                runCatching {
                    // "Helvetica,12.0pt" at progress 8 becomes "Helvetica,14.0pt"; with no comma,
                    // index is -1 and the whole string is replaced by the size alone.
                    val index = fontInfo.lastIndexOf(",")
                    val oldSize = editBase.fontInfo!!.substring(index + 1)
                    editBase.fontInfo = editBase.fontInfo!!.replace(oldSize, fontName)
                }
            }
        }
        // Other setProgress calls only refresh the label and fontInfo and post no task.
        if (fromUser || fromButton) {
            // Cleared here as well, so a later programmatic change is not taken for a button
            // press.
            fromButton = false;
            if (fontSelectListener != null) {
                BackgroundThread.post(ApplyFontSizeTask(TextEditorHolder.EDITOR, ttRegex))
            }
        }
    }

    final override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    final override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    /**
     * Routes clicks: size buttons step the bar, the family name and back buttons slide panels, and
     * bold and italic flip their style.
     */
    final override  fun onClick(v: View) {
        val id = v.id

        if (id == R.id.font_size_cut) {
            var ti = fontSizeSeekBar.progress;
            fromButton = true
            // SeekBar clamps to its range, so at 0 progress stays 0 and onProgressChanged is not
            // called.
            fontSizeSeekBar.progress = ti - 1;
            fromButton = false
        } else if (id == R.id.font_size_add) {
            val progress = fontSizeSeekBar.progress;
            fromButton = true;
            fontSizeSeekBar.progress = progress + 1;
            fromButton = false
        } else if (id == R.id.font_family_name) {
            toggleFamilyPanel(true)
        } else if (id == R.id.font_family_back) {

            toggleFamilyPanel(false)


        } else if (id == R.id.font_color_back){
            toggleColorPanel(false)
        } else if (id == R.id.font_type_bold) {
            // toggle flips the checked state first, so isChecked below already holds the new
            // state.
            boldButton.toggle()
            if (boldButton.isChecked) {
                boldButton.background = ContextCompat.getDrawable(context, R.drawable.bg_font_type_bold)
            } else {
                boldButton.background = ContextCompat.getDrawable(context, R.color.transparent)
            }
            if (null != fontSelectListener) {
                val flag = if (boldButton.isChecked) 1 else 0
                // Flag is 1 when checked and 0 otherwise; this branch passes 0 as the last
                // argument, the italic branch passes 1.
                BackgroundThread.post(ApplyTextStyleTask(TextEditorHolder.EDITOR, flag, 0))
            }
        } else if (id == R.id.font_type_italic) {
            // Same as bold, with the italic background and last argument 1.
            italicButton.toggle()
            if (italicButton.isChecked()) {
                italicButton.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.bg_font_type_italic
                    )
                )
            } else {
                italicButton.setBackground(
                    ContextCompat.getDrawable(
                        context,
                        R.color.transparent
                    )
                )
            }
            if (null != fontSelectListener) {
                val flag = if (italicButton.isChecked) 1 else 0
                BackgroundThread.post(ApplyTextStyleTask(TextEditorHolder.EDITOR, flag, 1))
            }
        }
    }

}
