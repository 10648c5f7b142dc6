/*
 * Application base that feeds the stored night mode and the chosen locale into every resources
 * lookup and keeps an app-wide ViewModelStore with one AppViewModel. attachBaseContext must fill
 * SpUtils.sPreferences before getResources or any BaseActivity reads "DarkMode". onCreate builds
 * the store before requesting AppViewModel. Then, only in the process named like the package, it
 * calls onPostCreate on every plugin service, appends StartupTask entries to StartupRegistry,
 * initializes DialogX and blocks on TaskInitializer; any other process only logs its name.
 */
package app.base2

import android.app.ActivityManager
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.multidex.MultiDex
import app.config.CoroutineAction
import com.kongzue.dialogx.DialogX
import kotlinx.coroutines.runBlocking
import com.ralvalor.pdfeditorandriod.LApplication
import app.log.StartupTask
import app.services.StartupRegistry
import app.base.PluginApplication
import app.tasks.TaskInitializer
import app.tasks.TaskRunner
import v0.AppViewModel
import app.util3.LocaleUtils
import app.util3.LogUtils
import app.util3.Logger2
import app.util3.SpUtils
import app.activity.ActivityHolder
/**
 * 应用基类：初始化偏好设置与夜间模式、应用级ViewModel，
 * 并在主进程中初始化插件、注册并执行启动任务。
 */
abstract class BaseApplication : PluginApplication(), ViewModelStoreOwner, androidx.work.Configuration.Provider {
    // WorkManager starts on demand from the app (no manifest merger adds its start-up provider)
    override val workManagerConfiguration get() = androidx.work.Configuration.Builder().build()

    /** 应用级ViewModelStore，onCreate中初始化 */
    private lateinit var mAppViewModelStore: ViewModelStore

    /**
     * Created on the first getViewModelProvider call and reused afterwards.
     */
    private var viewModelFactory: ViewModelProvider.AndroidViewModelFactory? = null

    final override fun attachBaseContext(base: Context) {
        // instance and AppContext are set before super.attachBaseContext, so code running during
        // attachment can already reach them.
        instance = this
        AppContext.init(this)
        SpUtils.sPreferences = base.getSharedPreferences("SpUtils", Context.MODE_PRIVATE)
        // Below Android 12, the stored mode, which defaults to MODE_NIGHT_FOLLOW_SYSTEM, becomes
        // AppCompat's default night mode; onConfigurationChanged repeats this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppCompatDelegate.setDefaultNightMode(SpUtils.sPreferences.getInt("DarkMode",AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        }
        super.attachBaseContext(base)
        // MultiDex.install needs an attached base context, so it comes after
        // super.attachBaseContext.
        MultiDex.install(this)
    }
    final override fun getApplicationContext(): Context {
        // instance is reassigned on every call, not just once.
        instance = this
        return super.getApplicationContext()
    }
    /**
     * get Application  ViewModel
     * @return ViewModelProvider
     */
    fun getViewModelProvider(): ViewModelProvider {
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // Because the owner is this application, repeated calls give the same AppViewModel per
        // class; a call before onCreate fails on the uninitialized store.
        return ViewModelProvider(this, viewModelFactory!!)
    }
    final override fun getResources(): Resources {
        // Each call rewrites the shared configuration: the locale from LocaleUtils always, the
        // night bits only below Android 12, and then updateConfiguration writes it back.
        val resources = super.getResources()
        val configuration: Configuration = resources.configuration
        configuration.setLocale(LocaleUtils.getCurrentLocale()) // 重新设置语言
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val defaultNightStatus = SpUtils.sPreferences.getInt("DarkMode",AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            // Same rules as BaseActivity.attachBaseContext: an explicit YES or NO preference
            // replaces the opposite night bit, and following the system consults UiModeManager.
            if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_YES && configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                val uiMode: Int = Configuration.UI_MODE_NIGHT_YES or (configuration.uiMode and Configuration.UI_MODE_NIGHT_NO.inv())
                configuration.uiMode = uiMode
            } else if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_NO && configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                val uiMode: Int = Configuration.UI_MODE_NIGHT_NO or (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES.inv())
                configuration.uiMode = uiMode
            } else if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                val mode = (AppContext.get().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                if (mode.nightMode == UiModeManager.MODE_NIGHT_NO) {
                    configuration.uiMode = Configuration.UI_MODE_NIGHT_NO or (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES.inv())
                } else if (mode.nightMode == UiModeManager.MODE_NIGHT_YES) {
                    configuration.uiMode = Configuration.UI_MODE_NIGHT_YES or (configuration.uiMode and Configuration.UI_MODE_NIGHT_NO.inv())
                }
                LogUtils.debug("model ${mode.nightMode}", null)
            }
        }
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 应用级ViewModelStore
     * @return ViewModelStore
     */
    final override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            AppCompatDelegate.setDefaultNightMode(SpUtils.sPreferences.getInt("DarkMode",AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        }
    }

    final override fun onCreate() {
        instance = this
        super.onCreate()
        // The store must exist before getViewModelProvider, whose ViewModelProvider reads
        // viewModelStore.
        mAppViewModelStore = ViewModelStore()
        appViewModel = getViewModelProvider()[AppViewModel::class.java]
        val activityStack = ActivityHolder.activities
        // 根据pid查找当前进程名
        val myPid = android.os.Process.myPid()
        val activityManager = AppContext.get().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName: String? = null
        // processName stays null when no listed process has this pid, which takes the
        // other-process branch without logging.
        for (info in activityManager.runningAppProcesses) {
            if (info.pid == myPid) {
                processName = info.processName
                break
            }
        }
        if (processName == packageName) {
            // 主进程：初始化插件
            val application: PluginApplication = this as LApplication
            for (plugin in application.component.services) {
                plugin.onPostCreate()
            }
            // 注册启动任务
            val firstTask = StartupTask(1)
            // Tasks are appended in the order listed, which is not their numeric order.
            val tasks = StartupRegistry.tasks
            tasks.add(firstTask)
            tasks.add(StartupTask(3))
            tasks.add(StartupTask(4))
            tasks.add(StartupTask(2))
            tasks.add(StartupTask(5))
            tasks.add(StartupTask(0))
            // The global theme is set before DialogX.init below.
            DialogX.globalTheme = DialogX.THEME.AUTO
            tasks.add(StartupTask(6))
            tasks.add(StartupTask(7))
            tasks.add(StartupTask(9))
            tasks.add(StartupTask(8))
            tasks.add(StartupTask(10))

            DialogX.init(application)
            val config = CoroutineAction(this)
            config.anchor = false
            // Logger2 is switched off and retagged before the runner is created.
            Logger2.enabled = false
            Logger2.customTag = "startUp"
            Logger2.useClassTag = false
            val taskRunner = TaskRunner(config)
            // anchor was just set to false, so only the else branch runs; in both branches
            // runBlocking holds the calling thread inside onCreate until
            // TaskInitializer(taskRunner) completes.
            if (config.anchor) {
                val anchorTime: Long = System.currentTimeMillis()
                runBlocking(block = TaskInitializer(taskRunner))
                Logger2.log(2, "The total completion time of the anchor task : " + (System.currentTimeMillis() - anchorTime) + "ms  activity started")
            } else {
                runBlocking(block = TaskInitializer(taskRunner))
            }
        } else {
            if (processName != null) {
                LogUtils.debug("onOtherProcessInit $processName", null)
            }
        }
    }

    companion object {
        /**
         * Assigned in attachBaseContext, getApplicationContext and onCreate; only this class can
         * set it.
         */
        lateinit var instance: BaseApplication  private set
        /**
         * Set in onCreate from the app-wide store; reading it earlier throws.
         */
        lateinit var appViewModel: AppViewModel
    }
}
