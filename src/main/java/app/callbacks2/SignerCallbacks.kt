/*
 * Serves the signer screen both as the color swatch click listener and as an activity-result
 * callback. The mode chosen at construction decides whether a result is read as a picked image Uri
 * (mode 0) or as a camera success flag (any other mode).
 */
package app.callbacks2

import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter4.BaseQuickAdapter
import app.util3.GlideImageUtils
import app.util3.LogUtils
import app.util3.getColor3
import app.pdf.model.CheckableImage
import com.ralvalor.pdfeditorandriod.activity.SignerActivity
import kotlinx.coroutines.launch

/**
 * 签名编辑页面回调封装
 * 图片选择回调 + 色值选择器监听 + 相机结果回调
 */
class SignerCallbacks(private val activity: SignerActivity, private val mode: Int) : ActivityResultCallback<Any?>,
    BaseQuickAdapter.OnItemClickListener<CheckableImage> {

    /** 色值选择器项点击回调 — 切换当前选中色，同步更新文本和画笔颜色 */
    override fun onClick(adapter: BaseQuickAdapter<CheckableImage, *>, view: View, position: Int) {
        val colorAdapter = activity.colorAdapter

        // A position with no item ends the click without changing anything.
        val item = colorAdapter.getItem(position) ?: return
        val data = colorAdapter.items

        // Keeps a single selection: an item is checked only at the clicked position. Only items
        // whose flag changes are notified, with the new Boolean as the payload.
        var i = 0
        for (item2 in data) {
            val checked = i == position
            if (item2.checked != checked) {
                item2.checked = checked
                colorAdapter.notifyItemChanged(i, checked)
            }
            i++
        }

        // otherData must hold a non-null Int, or the cast throws.
        val color: Int = item.otherData as Int
        val parseColor: Int = getColor3(color)
        val b = activity.mDataBind
        b.textInput.setTextColor(parseColor)
        b.signaturePad.setPaintColor(parseColor)
    }

    override fun onActivityResult(result: Any?) {
        when (mode) {
            // 图片选择结果
            0 -> onImageChosen(result as Uri?)

            // 相机拍照结果
            else -> onCameraResult(result as Boolean?)
        }
    }

    private fun onImageChosen(uri: Uri?) {
        if (uri != null) {
            // 异步加载图片并设置到画布
            activity.lifecycleScope.launch { SignerLoadTask(activity, uri).run() }
        }
    }

    private fun onCameraResult(success: Boolean?) {
        // Null and false results are ignored. On success with no photo path, the preview is
        // skipped, but the confirm state is still updated.
        if (success == true) {
            LogUtils.log("cameraResult", null)
            val path = activity.photoFile?.path
            if (path != null) {
                val b = activity.mDataBind
                GlideImageUtils.loadImageUrl(b.imageView, path)
            }
            activity.updateConfirmEnabled()
        }
    }
}
