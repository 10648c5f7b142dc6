package app.base2

import android.app.Application
import android.content.Context
import java.io.File
import java.io.InputStream

/**
 * The application, for code that has no Context at hand. BaseApplication sets it first thing in
 * attachBaseContext.
 */
object AppContext {
    private lateinit var application: Application

    @JvmStatic
    fun init(app: Application) {
        application = app
    }

    @JvmStatic
    fun get(): Application = application

    /** The app's version name, from its package info. */
    val versionName: String by lazy {
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
    }

    @JvmStatic
    fun getCacheDirPath(context: Context): String = context.cacheDir.path

    /** Creates the folder and its parents where missing. */
    @JvmStatic
    fun ensureDirectory(path: String): Boolean = File(path).run { isDirectory || mkdirs() }

    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    @JvmStatic
    fun isValidFile(path: String?): Boolean = path != null && File(path).isFile

    @JvmStatic
    fun deleteFile(path: String?): Boolean = path != null && File(path).let { !it.exists() || it.delete() } // true once no file is there (the engine's saveToPath writes new files through it)

    @JvmStatic
    fun getFileName(path: String): String = File(path).name

    /** A font file's name without its extension, as PdfUtils' font file names are given. */
    @JvmStatic
    fun getFontName(path: String): String = File(path).nameWithoutExtension

    /** The folder of path, ending in a separator. */
    @JvmStatic
    fun getParentPath(path: String): String = File(path).parent + File.separator

    /** Writes the stream into target and closes it. */
    @JvmStatic
    fun copyStream(target: File, input: InputStream) {
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
    }
}
