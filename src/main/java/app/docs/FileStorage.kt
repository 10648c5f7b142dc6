/*
 * Keeps the app's fixed storage folders and does the file work on them: zipping, copying,
 * deleting, naming and size labels. The folder paths are set and created once, when the object is
 * first used. Folders for fonts, stamps, signers and handwriting go under the app's files
 * directory. Root, trash, temporary and action-cache folders go under the path that DirUtils
 * returns. Tree copy and tree delete walk directories recursively and call the single-file
 * helpers, which switch to Dispatchers.IO.
 */
package app.docs

import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.documentfile.provider.DocumentFile
import app.base2.AppContext
import app.storage.DirUtils
import app.activity.ActivityHolder
import app.util3.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

object FileStorage {

    val actionCacheDir : String
    /**
     * Backed by the folder named temporaryDirectory, not by a folder named cacheDir.
     */
    val cacheDir: String
    val diskDownDir : String
    val rootDir: String

    val trashDir: String


    val fontsDir: String

    val stampDefaultCacheDir: String

    val stampCacheDir: String
    val signerCacheDir: String
    val handwriteCacheDir: String


    /**
     * Writes file, or the whole tree under it, into zipOut, with each entry name starting with
     * dirs. For example, addToZip("", folder a holding b.txt) writes the entry "a/b.txt".
     */
    @WorkerThread
    fun addToZip(dirs: String, file: File, zipOut: ZipOutputStream) {
        if (file.isDirectory) {
            // When the directory can't be listed, listFiles gives null and nothing is written for
            // it.
            val list = file.listFiles() ?: return
            // An empty folder gets its own entry ending in "/", so it still exists after
            // unzipping.
            if (list.isEmpty()) {//添加空文件夹
                val zipEntry =
                    ZipEntry(
                        dirs + file.name + "/"
                    )
                zipOut.putNextEntry(zipEntry)
                zipOut.flush()
                zipOut.closeEntry()
                return
            }

            list.forEach {
                // Each child's prefix adds this folder's name, so nested entries keep the path
                // relative to the first call.
                addToZip("$dirs${file.name}/", it, zipOut)
            }

        } else {
            val buffer = ByteArray(1024)
            val fis = file.inputStream() as FileInputStream
            try {
            val zipEntry =
                ZipEntry(
                    dirs + file.name
                )
            zipOut.putNextEntry(zipEntry)
            var length = fis.read(buffer)
            // read returns -1 at end of file, which ends the loop.
            while (length > 0) {
                zipOut.write(buffer, 0, length)
                length = fis.read(buffer)
            }
            zipOut.flush()
            zipOut.closeEntry()
            } finally {
                fis.close()
            }
        }

    }

    //写入文件 到指定目录的文件
    @WorkerThread
    suspend fun writeStreamSuspend(file: File, docInputStream: FileInputStream) {
        // The copy runs on the IO dispatcher, so a caller on the main thread won't block.
        withContext(Dispatchers.IO) {
            docInputStream.use {
            file.outputStream().use { out ->
                docInputStream.copyTo(out)
                docInputStream.close()
            }
            }

        }
    }


    /**
     * Runs once, on first access to FileStorage. Every later read of the paths sees folders that
     * already exist.
     */
    init {
        val baseDir = AppContext.get().filesDir.path
        fontsDir = "$baseDir${File.separator}fonts"

        stampDefaultCacheDir = "$baseDir${File.separator}stampDefaultCache"

        stampCacheDir = "$baseDir${File.separator}stampCache"

        signerCacheDir = "$baseDir${File.separator}signerCache"
        handwriteCacheDir = "$baseDir${File.separator}handwriteCache"
        diskDownDir = DirUtils.getDiskDownFileDirD(AppContext.get())

        rootDir = "$diskDownDir${File.separator}root"

        trashDir = "$diskDownDir${File.separator}trash"

        val temporaryDirectory = File("$diskDownDir${File.separator}temporaryDirectory")
        cacheDir = temporaryDirectory.path

        actionCacheDir = "$diskDownDir${File.separator}actionCache"

        DirUtils.ensureDir(fontsDir)
        DirUtils.ensureDir(rootDir)
        DirUtils.ensureDir(trashDir)
        DirUtils.ensureDir(temporaryDirectory.path)

        DirUtils.ensureDir(actionCacheDir)
        DirUtils.ensureDir(signerCacheDir)
        DirUtils.ensureDir(handwriteCacheDir)
        DirUtils.ensureDir(stampDefaultCacheDir)
        DirUtils.ensureDir(stampCacheDir)


    }

    @WorkerThread
    suspend fun deleteFile(file: File) {
        // A missing file is a no-op, not an error.
        if (!file.exists()) {
            return
        }
        //彻底删除文件

        LogUtils.log(file, null)

        withContext(Dispatchers.IO) {
            // The Boolean result of delete is ignored. A non-empty directory won't be removed
            // here.
            file.delete()
        }

    }

    /**
     * Copies file to file1. A directory is copied child by child, recursing until plain files are
     * reached.
     */
    @WorkerThread
    suspend fun copyTree(file: File, file1: File) {
        if (!file.exists()) {
            return
        }
        if (!file.isDirectory) {
            withContext(Dispatchers.IO) {
                // Kotlin's copyTo without overwrite throws when file1 already exists.
                file.copyTo(file1)
            }
            return
        }

        if (!file1.exists()) {
            // mkdir creates only one level, so the parent of file1 must already exist.
            file1.mkdir()
        }

        val listFiles = file.listFiles()

        // An empty source directory still leaves an empty target folder.
        if (listFiles.isNullOrEmpty()) {
            return
        }
        listFiles.forEach { it ->

            val item = File(file1, it.name)
            copyTree(it, item)

        }


    }

    @WorkerThread
    suspend fun deleteTree(file: File) {
        // Any exception from the delete walk is swallowed, so the caller gets no failure signal.
        runCatching {
            if (!file.exists()) {
                return
            }
            if (file.isFile) {
                deleteFile(file)
            } else {
                deleteDirectory(file)
            }
        }
    }

    @WorkerThread
    suspend fun deleteDirectory(sPath: File) {
        if (!sPath.exists()||!sPath.isDirectory) {
            return
        }
        // listFiles is null for an unreadable directory. The !! then throws, and deleteTree
        // catches that.
        val listFiles = sPath.listFiles()!!
        listFiles.forEach {
            when {
                it.isFile -> {
                    deleteFile(it)
                }
                it.isDirectory -> {
                    deleteDirectory(it)
                }
            }

        }
        // The directory is deleted last, after its children are gone, because File.delete won't
        // remove a non-empty folder.
        deleteFile(sPath)

    }

    /**
     * Size in bytes becomes a one-decimal label in the device locale, using 1024 steps. For
     * example, 1536 gives 1.5KB. Zero or negative gives an empty string.
     */
    fun formatSize(it: Long): String {
        return when {
            it <= 0 -> {
                ""
            }
            it < 1024 -> {
                String.format(Locale.getDefault(), "%.1fB", it.toDouble())
            }
            it < 1048576 -> {
                String.format(Locale.getDefault(), "%.1fKB", it.toDouble() / 1024)
            }
            it < 1073741824 -> {
                String.format(Locale.getDefault(), "%.1fMB", it.toDouble() / 1048576)
            }
            else -> {
                String.format(Locale.getDefault(), "%.1fGB", it.toDouble() / 1073741824)
            }
        }
    }



    fun resolveUniqueFile(uri: Uri, currentDirPath: String): File? {
        // The display name comes from the content URI. File(it).name keeps only the last path
        // part. Empty, "." and ".." names give null.
        val fileName =
            AppContext.get()?.let { DocumentFile.fromSingleUri(it, uri) }?.name
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: return null
        // The split is at the last dot. "a.b.pdf" gives "a.b" and ".pdf". A name with no dot gets
        // an empty suffix.
        val l = fileName.lastIndexOf(".").let { if (it < 0) fileName.length else it }
        val mainName = fileName.substring(0, l)
        val suffix = fileName.substring(l)
        var outPutFile = File(currentDirPath, fileName)
        val baseFile = outPutFile.parentFile
        if (baseFile?.exists() == false) {
            baseFile.mkdir()
        }
        //重名时追加序号
        var i = 1
        // Counts up until the name is free. If report.pdf and report(1).pdf both exist, the result
        // is report(2).pdf.
        while (outPutFile.exists() and (i < Int.MAX_VALUE)) {
            outPutFile = File(baseFile, "$mainName($i)$suffix")
            i++
        }
        return outPutFile
    }

    @WorkerThread
    // A folder is copied whole by copyTree: a stream can't read a directory (the copy threw and never resumed).
    suspend fun copyWithScope(file: File, outPutFile: File)  = if (file.isDirectory) copyTree(file, outPutFile).let { outPutFile.isDirectory } else suspendCancellableCoroutine<Boolean> { cont ->
        ActivityHolder.currentScope()?.let { it ->
            it.launch(Dispatchers.IO)
            {

                runCatching {
                file.inputStream().use { input ->
                    outPutFile.outputStream().use { output ->
                        val copied = input.copyTo(output)
                        // The caller gets true only when the byte count equals the source
                        // length. Otherwise it receives an exception.
                        if (copied == file.length()) {
                            cont.resume(true)
                        } else {
                            cont.resumeWithException(Throwable("copyWithScope error"))
                        }
                    }
                }
                }.onFailure { e -> if (cont.isActive) cont.resumeWithException(e) }

            }

        } ?: cont.resumeWithException(Throwable("copyWithScope error"))
    }

}
