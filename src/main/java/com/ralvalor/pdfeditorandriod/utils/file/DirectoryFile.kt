/*
 * Describes a folder entry in the file list. It reports a zip MIME type and strips print actions
 * from its menus. It shares the folder by zipping it into a download subfolder and exposing that
 * archive through FileProvider. Its thumbnail is a generic file icon, and opening it launches
 * FolderActivity with the entry in a Bundle. Printing and shortcuts are not offered, since the
 * print adapter and shortcut info are null.
 */
package com.ralvalor.pdfeditorandriod.utils.file

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.print.PrintDocumentAdapter

import androidx.annotation.Keep
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.toBitmapOrNull

import app.action2.PrintAction
import app.action2.ToolAction
import app.base2.AppContext
import app.storage.DirUtils
import app.activity.ActivityHolder
import app.parcel2.ParcelCreator
import app.docs.FileStorage
import app.util3.getDrawable
import app.util3.startActivityWithBundle

import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FolderActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.db.table.FileTable

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

@Keep
class DirectoryFile() : FileType() {
    override fun typeKeys(): Array<String> =
        arrayOf("application/zip")

    override fun getFileType(file: FileTable): String =
        "application/zip"

    override fun getMoreDialogList(
        isMulti: Boolean,
        files: List<FileTable>,
    ): Array<List<ToolAction>?> {
        val result: Array<List<ToolAction>?> =
            super.getMoreDialogList(
                isMulti,
                files,
            )
        // super must return at least three slots; each non-null list loses its PrintAction
        // entries, and a null slot stays null.
        result[0] = result[0]?.filterNot { it is PrintAction }
        result.set(1, result[1]?.filterNot { it is PrintAction })
        result.set(2, result[2]?.filterNot { it is PrintAction })
        return result
    }

    override fun getShareUri(file: FileTable): Uri? {
        val path: String? = file.path

        if (!path.isNullOrEmpty()) {
            val source = File(path)
            if (!source.exists()) return null

            // A folder is shared as a zip archive of its contents
            val destDir = FileStorage.diskDownDir + File.separator + "otherDocs"
            DirUtils.ensureDir(destDir)

            val destFile: File =
                File(destDir, (source.name + ".zip"))

            // An archive left from an earlier share of a same-named folder is removed first; e.g.
            // sharing folder Scans twice rewrites otherDocs/Scans.zip.
            if (destFile.exists()) destFile.delete()
            // Any exception thrown while writing the archive makes the method return null instead
            // of a URI.
            val result: Result<Unit> =
                runCatching {
                    ZipOutputStream(FileOutputStream(destFile)).use { zos ->
                        FileStorage.addToZip("", source, zos)
                    }
                }
            if (result.exceptionOrNull() != null) {
                return null
            }
            // The authority must match a FileProvider whose configured paths cover diskDownDir,
            // otherwise getUriForFile throws.
            return FileProvider.getUriForFile(
                AppContext.get(),
                "com.ralvalor.pdfeditorandriod.fileProvider",
                destFile,
            )
        }
        return null
    }

    override suspend fun getShortcutInf(table: FileTable) =
        null

    override fun loadThumbnail(
        files: FileTable,
        thumbnailWidth: Int,
        thumbnailHeight: Int,
    ): Bitmap? {
        // toBitmapOrNull renders the drawable at the requested size; the result is null if
        // getDrawable returns null.
        return getDrawable(R.drawable.ic_file)
            ?.toBitmapOrNull(
                thumbnailWidth,
                thumbnailHeight,
            )
    }

    override fun printDocumentAdapter(
        context: Context,
        files: FileTable,
    ): PrintDocumentAdapter? {
        return null
    }

    override fun stopLoadThumbnail(stopJob: Boolean) = Unit

    override suspend fun openFileItem(table: FileTable) {
        val bundle = Bundle()
        // The target activity gets the whole FileTable as a Parcelable plus
        // MainActivity.launchCount; with no current activity nothing is launched.
        bundle.putParcelable("files", table)
        bundle.putInt("addY", MainActivity.launchCount)
        ActivityHolder.currentActivity()?.startActivityWithBundle(FolderActivity::class.java, bundle)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only one int is written; no state of this object goes into the parcel.
        dest.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<DirectoryFile> = ParcelCreator(1) as Parcelable.Creator<DirectoryFile>
    }
}
