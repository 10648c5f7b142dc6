/*
 * Defines startup jobs selected by taskIndex. Indexes 0 to 9 each pick a fixed job, and every
 * other index runs the HTTP client setup. getTaskName, getProcessNames, shouldRun, isBackground
 * and dependencies describe a job, and execute does its work against the Application and may
 * suspend. The jobs cover view-background injection, activity tracking, toast setup, logging and
 * MMKV, removal of cached folders, default stamps, copying bundled fonts, activity split rules and
 * the HTTP client.
 */
package app.log

import android.app.Application
import android.content.ComponentName
import androidx.window.embedding.RuleController
import androidx.window.embedding.SplitAttributes
import androidx.window.embedding.SplitPairFilter
import androidx.window.embedding.SplitPairRule
import androidx.window.embedding.SplitRule
import app.callbacks.loadStamps
import com.elvishew.xlog.LogConfiguration
import com.elvishew.xlog.XLog
import com.elvishew.xlog.printer.AndroidPrinter
import com.elvishew.xlog.printer.file.FilePrinter
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy2
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy
import com.elvishew.xlog.printer.file.naming.DateFileNameGenerator
import kotlinx.coroutines.coroutineScope
import app.docs.FileStorage
import app.lifecycle.ActivityTracker
import app.ui.constants.SplitLayoutDefaults
import app.ui.constants.VersionFileFilter
import app.util3.ScreenUtils
import com.noober.background.BLActivityLifecycleRegister
import com.noober.background.BackgroundLibrary
import com.ralvalor.pdfeditorandriod.activity.AiActivity
import com.ralvalor.pdfeditorandriod.activity.BookmarksActivity
import com.ralvalor.pdfeditorandriod.activity.PdfActivity
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity
import com.ralvalor.pdfeditorandriod.view.dialog.StampBottomDialog
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import net.norvilor.NetworkFlags
import app.dialog.CurrentActivityProvider
import popup.PositionedViewItem
import toast.ToastStore
import toast.Toaster
import app.base2.AppContext
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class StartupTask(val taskIndex: Int) {
    
    fun getTaskName(): String {
        return when(taskIndex) {
            0 -> "BLAutoInject"
            1 -> "lifecycle"
            2 -> "initcomm"
            3 -> "toast"
            4 -> "utils"
            5 -> "MultiLanguage"
            6 -> "DeleteShareFiles"
            7 -> "InitStampDefault"
            8 -> "SaveFontFile"
            9 -> "SplitWindow"
            else -> "NetInit"
        }
    }

    fun getProcessNames(): Array<String> {
        return arrayOf("PROCESS_ALL")
    }

    suspend fun execute(app: Application) {
        when(taskIndex) {
            0 -> {
                BackgroundLibrary.inject(app)

                app.registerActivityLifecycleCallbacks(BLActivityLifecycleRegister())
            }
            1 -> {
                app.registerActivityLifecycleCallbacks(ActivityTracker(0))

            }
            2 -> {
                val initializers = ArrayList<d1.a_2>()
                val handlers = ArrayList<Any>()
                handlers.add(g7.j_2(22))
                handlers.add(k7.a_2(22))
                initializers.add(d1.a_2())
                initializers.add(d1.a_2())
                initializers.add(d1.a_2())
                // Creates the shared instance only once
                if (k7.a_2.o == null) {
                    // Double-checked locking: the outer null test skips the lock once the field is
                    // set. The inner test stops two threads from both creating and storing an
                    // instance.
                    synchronized(k7.a_2::class.java) {
                        if (k7.a_2.o == null) {
                            val instance = k7.a_2(0)
                            ArrayList<Any>()
                            val defaultHandlers = ArrayList<Any>()
                            defaultHandlers.add(g7.j_2(22))
                            defaultHandlers.add(k7.a_2(22))
                            k7.a_2.o = instance
                        }
                    }
                }
                // Throws IllegalStateException if the field is still null here.
                checkNotNull(k7.a_2.o)
            }
            3 -> {
                Toaster.init(app)
                // The provider becomes Toaster's store and takes the application recorded by
                // Toaster.init, so init must run first.
                val toastStrategy: ToastStore = CurrentActivityProvider()
                Toaster.store = toastStrategy
                toastStrategy.application = Toaster.application
                // The current policy is wrapped with a 100 dp offset in pixels (300 px at density
                // 3).
                val offset = ScreenUtils.dpToPxInt(100)
                val currentStyle = Toaster.policy
                Toaster.policy = PositionedViewItem(currentStyle, offset)
            }
            4 -> {
                LogDispatcher.enabled = true
                // Int.MIN_VALUE as the level lets every log call through.
                val logConfiguration = LogConfiguration.Builder().logLevel(Int.MIN_VALUE).tag("PDF_GEAR").build()
                val consolePrinter = AndroidPrinter(true, 4000)
                // Log files are named by date. They roll to a backup past 1 MiB, keeping up to 5
                // backups, and are deleted once last modified more than 12 hours (43,200,000 ms)
                // ago.
                val filePrinter = FilePrinter.Builder(LogDispatcher.sLogDir)
                    .fileNameGenerator(DateFileNameGenerator())
                    .backupStrategy(FileSizeBackupStrategy2(1048576L, 5))
                    .cleanStrategy(FileLastModifiedCleanStrategy(43200000L))
                    .build()
                XLog.init(logConfiguration, consolePrinter, filePrinter)
                // MMKV must be initialized before any of its storage is used.
                MMKV.initialize(app)
            }
            5 -> {
            }
            6 -> {
                // Each folder is deleted in its own try, so a failure on the first does not stop
                // the second.
                try {
                    FileStorage.deleteTree(File(FileStorage.diskDownDir+File.separator+"otherDocs"))
                }catch (e: Throwable){

                }
                try {
                    FileStorage.deleteTree(File(FileStorage.diskDownDir+File.separator+"feedback"))
                }catch (e: Throwable){

                }
            }
            7 -> {
                 val default = StampBottomDialog.basicStamps
                 // execute does not return until loadStamps and any coroutines it starts in this
                 // scope have finished.
                 coroutineScope { loadStamps() }
            }
            8 ->{
                // Any failure while listing, deleting or copying is swallowed by the catch below.
                try {
                    val fontsFiles = app.getAssets().list("fonts")

                    if(!fontsFiles.isNullOrEmpty()){
                        // Finds the first file in the fonts directory that VersionFileFilter
                        // accepts. If its name appears in the bundled asset list, the fonts are
                        // already current and the job returns. A missing directory or marker
                        // yields null, which never matches, so the fonts are copied again.
                        val falseExcv = File(FileStorage.fontsDir).listFiles(VersionFileFilter())?.firstOrNull()

                        if(fontsFiles.contains(falseExcv?.name)){
                            return

                        }
                        // Wipes and recreates the directory so no fonts from an older set remain.
                        FileStorage.deleteTree(File(FileStorage.fontsDir))
                        AppContext.ensureDirectory(FileStorage.fontsDir)

                        var versionFile: String? = null
                        var allSuccess = true

                        // The .version file is held back and copied last, and only when every
                        // other file exists. An interrupted copy therefore leaves no marker, and
                        // the next start copies again.
                        for(fileName in fontsFiles){
                            if (fileName.endsWith(".version")) {
                                versionFile = fileName
                                continue
                            }

                            val inputStream = app.getAssets().open("fonts" + File.separator + fileName)
                            val targetFile = File(FileStorage.fontsDir + File.separator + fileName)

                            AppContext.copyStream(targetFile, inputStream)

                            if (!targetFile.exists()) {
                                allSuccess = false
                            }
                        }

                        if (allSuccess && versionFile != null && versionFile.length != 0) {
                            val versionInputStream = app.getAssets().open("fonts" + File.separator + versionFile)
                            val versionTargetFile = FileStorage.fontsDir + File.separator + versionFile

                            AppContext.copyStream(File(versionTargetFile), versionInputStream)
                        }

                    }
                }catch (e: Throwable){

                }

            }
            9 ->{
                val primaryLayoutDirection = SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION

                // Pairs PdfActivity as primary with its search, bookmarks and AI screens. The null
                // third argument sets no intent action filter.
                val splitPairFilters = setOf(
                    SplitPairFilter(
                        ComponentName(app, PdfActivity::class.java),
                        ComponentName(app, PdfSearchActivity::class.java),
                        null
                    ),
                    SplitPairFilter(
                        ComponentName(app, PdfActivity::class.java),
                        ComponentName(app, BookmarksActivity::class.java),
                        null
                    ),
                    SplitPairFilter(
                        ComponentName(app, PdfActivity::class.java),
                        ComponentName(app, AiActivity::class.java),
                        null
                    )
                )

                // The ratio 0.65 gives the primary container 65% of the parent.
                val splitAttributesBuilder = SplitAttributes.Builder()
                    .setSplitType(SplitAttributes.SplitType.ratio(0.65f))
                    .setLayoutDirection(SplitLayoutDefaults.DEFAULT_LAYOUT_DIRECTION)

                // Splits only when the smallest width is at least 480 dp. Finishing a secondary
                // never finishes PdfActivity, but finishing PdfActivity always finishes its
                // secondary. Clear-top replaces an existing secondary in the split.
                val splitPairRuleBuilder = SplitPairRule.Builder(splitPairFilters)
                    .setDefaultSplitAttributes(splitAttributesBuilder.build())
                    .setMinSmallestWidthDp(480)
                    .setFinishPrimaryWithSecondary(SplitRule.FinishBehavior.NEVER)
                    .setFinishSecondaryWithPrimary(SplitRule.FinishBehavior.ALWAYS)
                    .setClearTop(true)

                val splitPairRule = splitPairRuleBuilder.build()

                val ruleController = RuleController.getInstance(app)

                ruleController.addRule(splitPairRule)
            }
            else -> {
                val trustManager: X509TrustManager
                var sslSocketFactory: SSLSocketFactory
                try {
                    // Initializing with a null KeyStore loads the platform's default trusted CAs.
                    // first() throws if no X509TrustManager is returned.
                    val trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    trustManagerFactory.init(null as KeyStore?)
                    trustManager = trustManagerFactory.trustManagers
                        .filterIsInstance<X509TrustManager>()
                        .first()
                    val ctx = SSLContext.getInstance("TLS")
                    ctx.init(null, arrayOf<TrustManager>(trustManager), null)
                    sslSocketFactory = ctx.socketFactory
                }catch (e: NoSuchAlgorithmException) {
                    // Checked setup failures are rethrown as AssertionError, an Error that callers
                    // need not declare.
                    throw AssertionError(e)
                } catch (e: KeyManagementException) {
                    throw AssertionError(e)
                }catch (e: KeyStoreException) {
                    throw AssertionError(e)
                }

                // OkHttp takes both the socket factory and the matching trust manager. RxHttp is
                // then set up with the built client.
                val client = OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)

                RxHttpPlugins.init(client.build())

                NetworkFlags.enableLogging = false
                NetworkFlags.enableTrace = false
            }
        }
    }

    fun shouldRun(): Boolean {
        return when(taskIndex) {
            // The toast job (index 3) is the only one that reports false.
            3 -> false
            else -> true
        }
    }

    fun isBackground(): Boolean {
        // Returns false for every index.
        return when(taskIndex) {
            else -> false
        }
    }

    fun dependencies(): Array<String> {
        return when(taskIndex) {
            else -> arrayOf()
        }
    }
}
