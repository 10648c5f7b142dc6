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
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.AppContext
import com.bumptech.glide.Glide
import com.velnolix.basekt.base.KndBaseDbActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.SignerColorAdapter
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBinding
import com.ralvalor.pdfeditorandriod.view.SelectPhotoPopWindow
import app.docs.FileStorage
import app.log.EdgeToEdgeHelper
import app.windowinsets.SoftInputHider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drake.brv.BindingAdapter
import decoration.SpacingDecoration
import app.pdf.model.CheckableImage
import app.callbacks2.SignatureMode
import app.util3.ScreenUtils.dpToPxInt
import util.gone
import util.loadImageUrl
import util.logD
import util.logEvent
import util.setGridLayoutManager
import util.setLinearLayoutManager
import util.setupList
import util.visibleWhen

/**
 * Screen for creating a signature (isSigner true) or a stamp by drawing, typing or picking an
 * image. On a successful save it crops the result, posts the document path on the bus and closes.
 * isSigner only picks which analytics events are logged and the default mode.
 */
class SignerActivity : KndBaseDbActivity<ActivitySignerBinding>() {

    private var isSigner = false
    private var selectionTracker: BindingAdapter? = null
    private var filePath: String? = null
    private var photoPopWindow: SelectPhotoPopWindow? = null
    private var photoFile: File? = null
    private val colorAdapter = SignerColorAdapter()
    private val colorOptions = listOf(
        CheckableImage(R.drawable.ic_hand_write_blue, choose = false, R.color.hand_write_blue),
        CheckableImage(R.drawable.ic_hand_write_purple, choose = false, R.color.hand_write_purple),
        CheckableImage(R.drawable.ic_hand_write_black, choose = true, R.color.hand_write_black)
    )
    private val toolTypes = listOf(
        SignatureMode.Draw, SignatureMode.Image, SignatureMode.Keyboard
    )
    private var tools: List<SignatureMode> = emptyList()
    private var currentMode: SignatureMode = SignatureMode.Draw
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            mDataBind.imageView.setImageURI(uri)
            updateConfirmEnabled()
        }
    }
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) {
            photoFile?.path?.let { mDataBind.imageView.loadImageUrl(it) }
            updateConfirmEnabled()
        }
    }


    override fun initView(state: Bundle?) {
        isSigner = intent.getBooleanExtra("isSigner", false)
        // A restored mode wins. On first launch signers start in Draw and stamps in Keyboard. The
        // key "model" must match the one written in onSaveInstanceState.
        currentMode = state?.getSerializable("model") as? SignatureMode
            ?: if (isSigner) SignatureMode.Draw else SignatureMode.Keyboard
        logD("model  $currentMode", null)
        // photoFile is kept across recreation so a camera photo still shows after rotation.
        photoFile = state?.getSerializable("photoFile") as? File
        photoFile?.path?.let { path ->
            logD("path  $path", null)
            mDataBind.imageView.loadImageUrl(path)
        }
        val uiMode: Int = resources.configuration.uiMode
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

        filePath = intent.getStringExtra("path") ?: FileStorage.defaultPath
        mDataBind.valueSwitch.isChecked = true

        mDataBind.etText.doAfterTextChanged {
            updateConfirmEnabled()
        }
        mDataBind.etText.setOnEditorActionListener { _, _, _ ->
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


        val rvTable = mDataBind.rvTable
        rvTable.setLinearLayoutManager(RecyclerView.HORIZONTAL)
        val toolAdapter = rvTable.setupList {
            setOnItemClickListener { view: View, tool: SignatureMode ->
                switchMode(view, tool)
            }
        }
        selectionTracker = toolAdapter
        tools = toolTypes
        toolAdapter.submitItems(tools)
        // indexOf gives -1 if currentMode is missing from toolTypes, so the list must hold every
        // SignatureMode.
        selectionTracker!!.setChecked(tools.indexOf(currentMode), true)
        // A null view means no clearAll and no photo popup. This only applies the visibility for
        // the restored mode.
        switchMode(null, currentMode)
        updateConfirmEnabled()

        val rvColor = mDataBind.rvColor
        rvColor.setGridLayoutManager(colorOptions.size)
        val decoration = SpacingDecoration(rvColor.context)
        decoration.setSpacing(8.dpToPxInt(), false)
        rvColor.addItemDecoration(decoration)
        rvColor.adapter = colorAdapter
        colorAdapter.submitList(colorOptions)
        colorAdapter.itemClickListener = { _, item: CheckableImage ->
            mDataBind.signaturePad.setRGBColor(item.color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and again on every resume, so small screens are held in
        // landscape.
        requestLandscapeIfNeeded()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        requestLandscapeIfNeeded()
        super.onResume()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("model", currentMode)
        outState.putSerializable("photoFile", photoFile)
        outState.putBoolean("isSigner", isSigner)
    }

    /**
     * Content is cleared only when the mode really changes and the call came from a tap (non-null
     * view). Re-tapping the current mode keeps what was entered.
     */
    fun switchMode(targetContentView: View?, target: SignatureMode) {
        if (currentMode != target) {
            if (targetContentView != null) {
                clearAll()
            }
        }

        currentMode = target

        // Any open popup is dismissed on every switch. Re-tapping Image then opens a fresh one.
        photoPopWindow?.dismiss()

        when (currentMode) {
            SignatureMode.Keyboard -> {
                if (isSigner) {
                    logEvent("add_input_signer", null)
                } else {
                    logEvent("add_input_stamp", null)
                }
                mDataBind.textLabel.visibleWhen(mDataBind.etText.text.isNullOrEmpty())
                mDataBind.etText.visibleWhen(true)
                mDataBind.signaturePad.gone()
                mDataBind.imageView.gone()
                mDataBind.rvColor.visibleWhen(true)
            }

            SignatureMode.Draw -> {
                if (isSigner) {
                    logEvent("add_handwritten_signer", null)
                } else {
                    logEvent("add_handwritten_stamp", null)
                }
                mDataBind.textLabel.gone()
                mDataBind.etText.gone()
                mDataBind.signaturePad.visibleWhen(true)
                mDataBind.imageView.gone()
                mDataBind.rvColor.visibleWhen(true)
                SoftInputHider.hide(this@SignerActivity)
            }

            SignatureMode.Image -> {
                if (isSigner) {
                    logEvent("add_image_signer", null)
                } else {
                    logEvent("add_image_stamp", null)
                }
                mDataBind.textLabel.gone()
                mDataBind.etText.gone()
                mDataBind.signaturePad.gone()
                mDataBind.imageView.visibleWhen(true)
                mDataBind.rvColor.gone()
                SoftInputHider.hide(this@SignerActivity)
                targetContentView?.let {
                    val window = SelectPhotoPopWindow(this@SignerActivity)
                    photoPopWindow = window
                    window.onSelect = { type ->
                        when (type) {
                            // 0 picks from the gallery, images only. 1 shoots a camera photo into
                            // a temporary uri.
                            0 -> pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                            1 -> {
                                val photoUri = getTempImageUri()
                                takePictureLauncher.launch(photoUri)
                            }
                        }
                    }
                    window.showAsDropDown(it)
                }
            }
        }
    }

    /**
     * clearText's selected state is the flag saveSignature checks. Keyboard needs non-empty text,
     * Draw needs strokes, and any other mode needs photoFile to exist on disk.
     */
    fun updateConfirmEnabled() {
        val enabled = when (currentMode) {
            SignatureMode.Keyboard -> mDataBind.etText.text.toString().isNotEmpty()
            SignatureMode.Draw -> mDataBind.signaturePad.hasContent
            else -> photoFile?.exists() == true
        }
        mDataBind.clearText.isSelected = enabled
    }

    fun clearAll() {
        logD("clear", null)
        mDataBind.etText.text.clear()
        lifecycleScope.launch { }
        photoFile = null
        mDataBind.imageView.setImageBitmap(null)
        // Reset the drawing pad: wipe the canvas, the recorded paths and the undo steps
        val pad = mDataBind.signaturePad
        // The pad keeps its bitmap and only wipes it to transparent, so no new allocation is made.
        pad.bitmap?.eraseColor(0)
        pad.hasContent = false
        pad.pathRecorder?.paths?.clear()
        val history = pad.stepHistory
        if (history != null) {
            if (history.bitmaps != null) {
                // Undo snapshots are recycled before the list is dropped, since each holds its own
                // bitmap.
                for (bitmap in history.bitmaps!!) {
                    bitmap.recycle()
                }
                history.bitmaps!!.clear()
            }
            // The history is reset, then the blank canvas is recorded as the new base step.
            history.index = -1
            pad.stepHistory!!.addStep(pad.bitmap)
        }
        // Lets listeners such as updateConfirmEnabled see that the pad is now empty.
        pad.stepCallback?.onStepChanged()
        pad.invalidate()
    }

    fun saveSignature() {
        // Nothing is saved while the flag set in updateConfirmEnabled is off.
        if (!mDataBind.clearText.isSelected) return
        lifecycleScope.launch {
            val result = when (currentMode) {
                SignatureMode.Keyboard -> {
                    cropSignature(renderTextBitmap(mDataBind.etText))
                }

                SignatureMode.Draw -> {
                    // A pad without a bitmap ends the save silently, and the screen stays open.
                    cropSignature(mDataBind.signaturePad.bitmap ?: return@launch)
                }

                else -> {
                    withContext(Dispatchers.IO) {
                        CropSignatureHelper(this@SignerActivity).crop(null, null, photoFile)
                    }
                }
            }
            // The path is posted and the screen closes only on success. On failure the user stays
            // here.
            result.onSuccess {
                LiveEventBus.get<Any>(Constants.put_signer).post(Bundle().apply {
                    putString("path", filePath)
                })
                finish()
            }
        }
    }

    // Draws the typed text onto a pooled bitmap the size of the input field
    suspend fun renderTextBitmap(text: EditText): Bitmap {
        val content = text.text.toString()
        val bitmap = Glide.get(AppContext.get()).bitmapPool.get(
            text.width,
            text.height,
            Bitmap.Config.ARGB_8888
        )
        withContext(Dispatchers.IO) {
            // A pooled bitmap can still hold old pixels, so it is cleared before drawing.
            val canvas = Canvas(bitmap.apply { eraseColor(Color.TRANSPARENT) })
            val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = text.currentTextColor
                textSize = text.textSize
            }
            // Centres the text vertically. Ascent is negative: for height 100, ascent -30 and
            // descent 8, the baseline is 50 - (-22)/2 = 61.
            val yPos = (canvas.height / 2 - (textPaint.ascent() + textPaint.descent()) / 2)
            canvas.drawText(content, 0f, yPos, textPaint)
        }
        return bitmap
    }

    suspend fun cropSignature(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        CropSignatureHelper(this@SignerActivity).crop(bitmap, null, null)
    }

    fun requestLandscapeIfNeeded() {
        val config = resources.configuration
        val screenSize = config.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        // Only small and normal layout sizes are forced to landscape. Large and xlarge keep the
        // default orientation.
        if (screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
