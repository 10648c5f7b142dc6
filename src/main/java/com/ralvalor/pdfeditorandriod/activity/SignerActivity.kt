/*
 * Builds a signature or stamp image from one of three input modes and returns the saved file's
 * path to the caller. initView reads the intent and any saved state, wires the listeners and the
 * tool and color lists, then calls switchMode to show the views for the starting mode. Each text
 * edit, drawing step and photo taken calls updateConfirmEnabled. It stores in clearText's selected
 * flag whether the current mode has content, and saveSignature reads that flag before it renders
 * anything. switchMode and clearAll share photoFile and the pad state, and onSaveInstanceState
 * carries the mode and photo file across recreation.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.AppContext
import com.bumptech.glide.Glide
import com.velnolix.basekt.base.KndBaseDbActivity
import android.content.Intent
import android.graphics.BitmapFactory
import app.callbacks2.SignatureCropSaver
import app.callbacks2.SignerCallbacks
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.SignerColorAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBinding
import com.ralvalor.pdfeditorandriod.view.SelectPhotoPopWindow
import app.docs.FileStorage
import app.log.EdgeToEdgeHelper
import app.util3.hideKeyboard
import app.util3.getColor3
import app.util3.saveBundle
import app.util3.LogUtils
import app.callbacks2.ViewSetupLambda
import app.callbacks.SignerActionHandler
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.pdf.model.CheckableImage
import app.callbacks2.SignatureMode
import app.util3.ScreenUtils.dpToPxInt
import util.hide
import util.showIf

/**
 * Screen for creating a signature (isSigner true) or a stamp by drawing, typing or picking an
 * image. On a successful save it crops the result, saves it as a PNG, returns its path ("signer") and closes.
 * isSigner only picks which analytics events are logged and the default mode.
 */
class SignerActivity : KndBaseDbActivity<ActivitySignerBinding>() {

    /**
     * Read from the "isSigner" intent extra in initView. It picks the signer or stamp analytics
     * keys and makes the default mode Draw for signers and Keyboard for stamps.
     */
    var isSigner = false
    /**
     * The tool list's adapter, kept so initView can check the row of the starting mode.
     */
    var selectionTracker: BindingAdapter? = null
    /**
     * Set from the "path" intent extra, falling back to FileStorage.signerCacheDir.
     */
    var filePath: String? = null
    /**
     * Photo source popup for Image mode; switchMode dismisses it on every call.
     */
    private var photoPopWindow: SelectPhotoPopWindow? = null
    /**
     * Image used in Image mode. The confirm state in that mode needs this file to exist on disk,
     * and clearAll sets it to null.
     */
    var photoFile: File? = null
    val colorAdapter = SignerColorAdapter()
    /**
     * Three pen colors with black checked at start; the list size also sets the color grid's
     * column count.
     */
    private val colorOptions = listOf(
        CheckableImage(R.drawable.ic_hand_write_blue, false, R.color.hand_write_blue),
        CheckableImage(R.drawable.ic_hand_write_purple, false, R.color.hand_write_purple),
        CheckableImage(R.drawable.ic_hand_write_black, true, R.color.hand_write_black)
    )
    /**
     * The order here is the order of the tool rows, so tools.indexOf(currentMode) gives the row to
     * check.
     */
    val toolTypes = listOf(
        SignatureMode.Draw, SignatureMode.Image, SignatureMode.Keyboard
    )
    var tools: List<SignatureMode> = emptyList()
    var currentMode: SignatureMode = SignatureMode.Draw
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia(), SignerCallbacks(this, 0)::onActivityResult)
    /**
     * On a successful capture the photo is shown and the confirm state refreshed; a cancelled
     * capture changes neither.
     */
    val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            photoFile?.path?.let { Glide.with(mDataBind.imageView).load(it).into(mDataBind.imageView) }
            updateConfirmEnabled()
        }
    }


    override fun initView(state: Bundle?) {
        isSigner = intent.getBooleanExtra("isSigner", false)
        // A restored mode wins over the default. A missing or wrongly typed value falls back to
        // Draw for signers and Keyboard for stamps.
        currentMode = state?.getSerializable("model") as? SignatureMode
            ?: if (isSigner) SignatureMode.Draw else SignatureMode.Keyboard
        LogUtils.log("model  $currentMode", null)
        // Restores the photo so a recreated screen still shows it.
        photoFile = state?.getSerializable("photoFile") as? File
        photoFile?.path?.let { path ->
            LogUtils.log("path  $path", null)
            Glide.with(mDataBind.imageView).load(path).into(mDataBind.imageView)
        }
        val uiMode: Int = resources.configuration.uiMode
        // The padding is built from the header's left, top, right and bottom positions, with 16dp
        // added to the top.
        if ("Samsung".equals(Build.MANUFACTURER, ignoreCase = true)) {
            mDataBind.headerLayout.setPadding(mDataBind.headerLayout.left, 16.dpToPxInt() + mDataBind.headerLayout.top, mDataBind.headerLayout.right, mDataBind.headerLayout.bottom)
        }
        
        EdgeToEdgeHelper().apply {
            activity = this@SignerActivity
            lightSystemBars = isDarkFont()
            bottomInsetViews = arrayOf<View>(mDataBind.root)
            topInsetsView = mDataBind.headerLayout
            applyEdgeToEdge()
        }

        filePath = intent.getStringExtra("path") ?: FileStorage.signerCacheDir
        mDataBind.valueSwitch.isChecked = true

        // These three hooks each re-evaluate whether Done can proceed after the content changes.
        mDataBind.textInput.doAfterTextChanged {
            updateConfirmEnabled()
        }
        mDataBind.textInput.setOnEditorActionListener { _, _, _ ->
            updateConfirmEnabled()
            true
        }
        mDataBind.signaturePad.setStepCallback { updateConfirmEnabled() }

        mDataBind.doneText.setOnClickListener {
            saveSignature()
        }
        mDataBind.cancelText.setOnClickListener {
            finish()
        }
        mDataBind.clearText.setOnClickListener {
            clearAll()
        }
        mDataBind.imageView.setOnClickListener {
            switchMode(it, SignatureMode.Image)
        }


        val rvTable = mDataBind.tableList
        val toolAdapter = rvTable.linear(RecyclerView.HORIZONTAL).setup(ViewSetupLambda(4, this))
        selectionTracker = toolAdapter
        tools = toolTypes
        toolAdapter.models = tools
        // Checks the row for the starting mode. switchMode then gets a null view, so it neither
        // clears content nor opens the photo popup.
        selectionTracker!!.setChecked(tools.indexOf(currentMode), true)
        switchMode(null, currentMode)
        updateConfirmEnabled()

        val rvColor = mDataBind.colorList
        // One column per color keeps all the colors in a single row.
        rvColor.layoutManager = GridLayoutManager(this, colorOptions.size)
        val decoration = SpacingDecoration(rvColor.context)
        decoration.setSpacing(8.dpToPxInt(), false)
        rvColor.addItemDecoration(decoration)
        rvColor.adapter = colorAdapter
        colorAdapter.submitList(colorOptions)
        colorAdapter.setOnItemClickListener(SignerCallbacks(this, 0))
    }

    /**
     * Orientation is requested before super.onCreate, so the request is in place before the base
     * class sets up the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestLandscapeIfNeeded()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        requestLandscapeIfNeeded()
        super.onResume()

    }

    /**
     * isSigner is stored here, but initView reads it again from the intent, not from this bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("model", currentMode)
        outState.putSerializable("photoFile", photoFile)
        outState.putBoolean("isSigner", isSigner)
    }

    /**
     * Shows the views for target and logs the matching analytics key. Content is cleared only when
     * the mode really changes and the call comes from a click (targetContentView non-null).
     * initView passes null, so restored content is kept.
     */
    fun switchMode(targetContentView: View?, target: SignatureMode) {
        if (currentMode != target) {
            if (targetContentView != null) {
                clearAll()
            }
        }

        currentMode = target

        photoPopWindow?.dismiss()

        when (currentMode) {
            SignatureMode.Keyboard -> {
                if (isSigner) {
                    saveBundle("add_input_signer", null)
                } else {
                    saveBundle("add_input_stamp", null)
                }
                // The hint label shows only while the text field is empty.
                mDataBind.textLabel.showIf(mDataBind.textInput.text.isNullOrEmpty())
                mDataBind.textInput.showIf(true)
                mDataBind.signaturePad.hide()
                mDataBind.imageView.hide()
                mDataBind.colorList.showIf(true)
            }

            SignatureMode.Draw -> {
                if (isSigner) {
                    saveBundle("add_handwritten_signer", null)
                } else {
                    saveBundle("add_handwritten_stamp", null)
                }
                mDataBind.textLabel.hide()
                mDataBind.textInput.hide()
                mDataBind.signaturePad.showIf(true)
                mDataBind.imageView.hide()
                mDataBind.colorList.showIf(true)
                hideKeyboard()
            }

            SignatureMode.Image -> {
                if (isSigner) {
                    saveBundle("add_image_signer", null)
                } else {
                    saveBundle("add_image_stamp", null)
                }
                mDataBind.textLabel.hide()
                mDataBind.textInput.hide()
                mDataBind.signaturePad.hide()
                mDataBind.imageView.showIf(true)
                mDataBind.colorList.hide()
                hideKeyboard()
                // The photo popup opens only for click-driven switches, anchored under the clicked
                // view.
                targetContentView?.let {
                    val window = SelectPhotoPopWindow(this@SignerActivity)
                    photoPopWindow = window
                    window.callback = SignerActionHandler(10, this@SignerActivity)
                    window.showAsDropDown(it)
                }
            }
        }
    }

    /**
     * Keyboard needs non-empty text, Draw needs pad content, and any other mode needs photoFile on
     * disk. For example, with photoFile null, null == true is false, so the flag turns off.
     */
    fun updateConfirmEnabled() {
        val enabled = when (currentMode) {
            SignatureMode.Keyboard -> mDataBind.textInput.text.toString().isNotEmpty()
            SignatureMode.Draw -> mDataBind.signaturePad.hasContent
            else -> photoFile?.exists() == true
        }
        mDataBind.clearText.isSelected = enabled
    }

    /**
     * Resets the content of every mode at once, not only the current one, then notifies the pad's
     * step callback and redraws the pad.
     */
    fun clearAll() {
        LogUtils.log("clear", null)
        mDataBind.textInput.text.clear()
        lifecycleScope.launch { }
        photoFile = null
        mDataBind.imageView.setImageBitmap(null)
        // Reset the drawing pad: wipe the canvas, the recorded paths and the undo steps
        val pad = mDataBind.signaturePad
        pad.bitmap?.eraseColor(0)
        pad.hasContent = false
        pad.pathRecorder?.paths?.clear()
        val history = pad.stepHistory
        if (history != null) {
            if (history.bitmaps != null) {
                // The history bitmaps are recycled before the list is cleared, which frees their
                // memory. The history then restarts at index -1 with the blank canvas as its first
                // step.
                for (bitmap in history.bitmaps!!) {
                    bitmap.recycle()
                }
                history.bitmaps!!.clear()
            }
            history.index = -1
            pad.stepHistory!!.addStep(pad.bitmap)
        }
        pad.stepCallback?.onStepChanged()
        pad.invalidate()
    }

    /**
     * Does nothing unless clearText is selected, that is, unless updateConfirmEnabled last found
     * content. The source bitmap depends on the mode: rendered text, the pad bitmap (if it is
     * null, the coroutine ends with no result) or the decoded photo file.
     */
    fun saveSignature() {
        if (!mDataBind.clearText.isSelected) return
        lifecycleScope.launch {
            val result = when (currentMode) {
                SignatureMode.Keyboard -> {
                    cropSignature(renderTextBitmap(mDataBind.textInput))
                }

                SignatureMode.Draw -> {
                    cropSignature(mDataBind.signaturePad.bitmap ?: return@launch)
                }

                else -> {
                    cropSignature(BitmapFactory.decodeFile(photoFile!!.path))
                }
            }
            // The saved path is handed back and the screen closes only on success. On failure the
            // user stays here.
            result.onSuccess {
                setResult(RESULT_OK, Intent().putExtra("signer", it))
                finish()
            }
        }
    }

    // Draws the typed text onto a pooled bitmap the size of the input field
    suspend fun renderTextBitmap(text: EditText): Bitmap {
        val content = text.text.toString()
        // Glide's pool may hand back a reused bitmap, hence the transparent erase below. The size
        // is the field's current width and height.
        val bitmap = Glide.get(AppContext.get()).bitmapPool.get(
            text.width,
            text.height,
            Bitmap.Config.ARGB_8888
        )
        withContext(Dispatchers.IO) {
            val canvas = Canvas(bitmap.apply { eraseColor(Color.TRANSPARENT) })
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = text.currentTextColor
                textSize = text.textSize
            }
            // Baseline that centers the text vertically. Ascent is negative and descent positive,
            // so height 100, ascent -30 and descent 10 give 50 - (-20)/2 = 60.
            val yPos = (canvas.height / 2 - (textPaint.ascent() + textPaint.descent()) / 2)
            // Drawn from x 0 in the field's text color and size; text wider than the field falls
            // outside the bitmap and is cut off.
            canvas.drawText(content, 0f, yPos, textPaint)
        }
        return bitmap
    }

    /**
     * Runs SignatureCropSaver.save on the IO dispatcher; runCatching turns any exception into a
     * failed Result instead of letting the coroutine throw.
     */
    suspend fun cropSignature(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        runCatching { SignatureCropSaver(this@SignerActivity, bitmap).save() }
    }

    fun requestLandscapeIfNeeded() {
        val config = resources.configuration
        // Small and normal size classes, and an undefined one (0), are below LARGE and get forced
        // to landscape; large and xlarge screens keep their requested orientation.
        val screenSize = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        if (screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
