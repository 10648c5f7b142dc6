/*
 * Turns files shared into the conversion screen into adapter content. A single share is checked
 * and either listed as an image or handed to document conversion. A multiple share keeps only the
 * images. Every rejected case shows a toast and sets the adapter models to an empty list.
 */
package app.callbacks2

import android.content.Intent
import android.net.Uri
import app.docs.FileInfoRepository
import app.pdf.model.PicToPdfBean
import app.util3.saveBundle
import app.util3.toSingletonList
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.ralvalor.pdfeditorandriod.utils.file.ImageFile
import java.util.ArrayList

/**
 * 读取 intent 中分享的文件并校验类型：图片填入列表，文档调用 [FileToPdfActivity.convertFiles]。
 */
class FileToPdfConverter(private val intent: Intent, private val activity: FileToPdfActivity) {

    suspend fun convert() {
        // Only ACTION_SEND takes the single-file path; any other action is read as a multi-file
        // share.
        if (intent.action == Intent.ACTION_SEND) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (uri == null) {
                showToast(R.string.un_document_format)
                activity.adapter?.models = ArrayList()
                return
            }
            val fileTable = FileInfoRepository.loadFileTable(uri)
            runCatching {
                val fileName = fileTable.name
                if (fileName != null) {
                    // The text after the last dot forms the key, so scan.jpg gives
                    // convert_files_jpg, and a name without a dot is used whole. runCatching keeps
                    // a failure here from stopping the conversion.
                    saveBundle("convert_files_" + fileName.substringAfterLast(".", fileName), null)
                }
            }
            when (fileTable.type) {
                is ImageFile -> {
                    activity.setLoading(true)
                    // The file table's type alone is not enough; the uri must also pass
                    // isImageFile before it is listed.
                    if (!FileInfoRepository.isImageFile(uri)) {
                        showToast(R.string.un_image_format)
                        activity.adapter?.models = ArrayList()
                        return
                    }
                    val beans = ArrayList<PicToPdfBean>()
                    beans.add(PicToPdfBean(uri))
                    activity.adapter?.models = beans
                }

                is DocFile -> {
                    // Documents go to the activity's converter as a one-element list, and the
                    // adapter models are left as they were.
                    val f = fileTable.toSingletonList()
                    FileToPdfActivity.convertFiles(activity, f)
                }

                else -> {
                    showToast(R.string.un_document_format)
                    activity.adapter?.models = ArrayList()
                    return
                }
            }
            activity.adapter?.isStateViewEnable = true
            return
        }

        activity.setLoading(true)
        val uris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
        var list: List<PicToPdfBean>? = null
        if (uris != null) {
            val images = ArrayList<Uri>()
            for (uri in uris) {
                val fileTable = FileInfoRepository.loadFileTable(uri)
                runCatching {
                    val fileName = fileTable.name
                    if (fileName != null) {
                        saveBundle("convert_files_" + fileName.substringAfterLast(".", fileName), null)
                    }
                }
                if (fileTable.type is ImageFile && FileInfoRepository.isImageFile(uri)) {
                    images.add(uri)
                }
            }
            list = images.map { PicToPdfBean(it) }
        }
        // A null uri list also lands here, because list stays null when no extra was sent.
        if (list.isNullOrEmpty()) {
            showToast(R.string.un_image_format)
            activity.adapter?.models = ArrayList()
            return
        }
        // A partial match still lists the images found. With three shared uris of which two are
        // images, the toast is shown but the two beans are kept.
        if (uris?.size != list.size) {
            showToast(R.string.un_image_format)
        }
        activity.adapter?.models = list
        activity.adapter?.isStateViewEnable = true
    }
}
