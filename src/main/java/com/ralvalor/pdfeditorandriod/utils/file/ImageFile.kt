/*
 * Handles image records. Thumbnails and shortcut icons are loaded with Glide from the record's
 * uri, or from its path when there is no uri. Opening starts ImagePreViewActivity with the record
 * in a bundle, and printing hands the record to PdfPrintAdapter. The class holds no state and
 * parcels as a single marker int, so any two instances behave the same.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.print.PrintDocumentAdapter
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import app.base2.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.activity.ActivityHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.files.PdfPrintAdapter
import app.util3.startActivityWithBundle
import java.util.concurrent.TimeUnit

@Keep
class ImageFile() : FileType(), Parcelable {

    /**
     * 图片文件的类型
     * @return Array<String>
     */
    override fun typeKeys(): Array<String> {
        return arrayOf("image/*")
    }

    /**
     * 加载图片的缩略图
     * @param files FileTable
     * @param width Int
     * @param height Int
     * @return Bitmap?
     */
    override fun loadThumbnail(files: FileTable, width: Int, height: Int): Bitmap? {
        // Without a current activity no thumbnail is loaded. Otherwise the uri wins over the path,
        // and a record with neither yields null. Loads block the calling thread for up to two
        // seconds through getOrClear.
        return if (ActivityHolder.currentActivity() == null) {
            null
        } else {
            if (files.uri != null) {
                Glide.with(
                    ActivityHolder.currentActivity()!!.applicationContext
                ).asBitmap()
                    .load(files.uri).submit(width, height).getOrClear()
            } else if (files.path.isNullOrEmpty()) {
                null
            } else {
                Glide.with(
                    ActivityHolder.currentActivity()!!.applicationContext
                ).asBitmap()
                    .load(files.path
                    ).submit(width, height).getOrClear()
            }
        }
    }

    /**
     * There is no pending work to cancel: a load that fails or times out is cleared by getOrClear.
     */
    override fun stopLoadThumbnail(cancel: Boolean) {}

    /** Waits up to 2 s; a load that fails or times out is cleared, which stops it and releases what it holds. */
    private fun FutureTarget<Bitmap>.getOrClear(): Bitmap = try {
        get(2, TimeUnit.SECONDS)
    } catch (t: Throwable) {
        Glide.with(AppContext.get()).clear(this)
        // The error is rethrown, so a timeout or failed load reaches the loadThumbnail caller
        // instead of becoming null.
        throw t
    }

    override suspend fun openFileItem(files: FileTable) {
        // The record travels under the key "files", and nothing starts when no activity is
        // current.
        val bundle = Bundle()
        bundle.putParcelable("files", files)
        ActivityHolder.currentActivity()?.let {
            it.startActivityWithBundle(ImagePreViewActivity::class.java, bundle)
        }
    }

    /**
     * 打印文档的适配器
     * @param context Context
     * @param files FileTable
     * @return PrintDocumentAdapter
     */
    override fun printDocumentAdapter(context: Context, files: FileTable): PrintDocumentAdapter {
        // Images are printed through the same PdfPrintAdapter, which is given the record itself.
        return PdfPrintAdapter(context, files)
    }

    /**
     * 快捷方式
     * @param file FileTable
     * @return ShortcutInfo
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    override suspend fun getShortcutInf(file: FileTable): ShortcutInfo {
        // The shortcut id is the record id, and its intent carries this docapp open uri aimed
        // explicitly at ImagePreViewActivity in this package.
        val uri = getOpenUri(file)
        // file.name is asserted non-null, so a nameless record throws here. The icon bitmap is
        // loaded on the IO dispatcher at its original size, with no timeout, uri first and then
        // path.
        return ShortcutInfo.Builder(AppContext.get(), "${file.id}").setShortLabel(file.name!!)
            .setLongLabel(file.name!!)
            .setIcon(
                Icon.createWithBitmap(
                    withContext(Dispatchers.IO) {
                        // 在后台加载图片作为快捷方式图标
                        Glide.with(AppContext.get()).asBitmap()
                            .load(file.uri ?: file.path).submit().get()
                    }
                )
            )
            .setIntent(
                Intent(Intent.ACTION_VIEW, uri).apply {
                    setComponent(
                        ComponentName(
                            AppContext.get().packageName,
                            ImagePreViewActivity::class.java.name
                        )
                    )
                }
            )
            .build()

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only a marker int is written, which the single readInt in CREATOR matches, since there
        // are no fields to preserve.
        dest.writeInt(1)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFile> = object : Parcelable.Creator<ImageFile> {
            override fun createFromParcel(source: Parcel): ImageFile {
                // Reading the marker back keeps the parcel position in step with writeToParcel
                // before a fresh instance is returned.
                source.readInt()
                return ImageFile()
            }

            override fun newArray(size: Int): Array<ImageFile?> = arrayOfNulls(size)
        }
    }
}
