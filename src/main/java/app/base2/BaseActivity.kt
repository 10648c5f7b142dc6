/*
 * Base activity that wraps each subclass layout in a shared frame holding a toolbar, a loading
 * view and a root layout. It also keeps the status-bar text colour in step with night mode.
 * attachBaseContext forces the stored "DarkMode" choice into the configuration below Android 12
 * and derives the dark-font flag from it. onCreate binds the frame views, lets initTitle set up
 * the toolbar, applies EdgeToEdgeHelper through initImmersionBar, inserts the content view and
 * calls initView. The isDarkFont and showToolBar fields are read by initImmersionBar, so any
 * setter must run before it.
 */
package app.base2

import android.app.UiModeManager
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.ralvalor.pdfeditorandriod.R
import app.log.EdgeToEdgeHelper
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event2.MessageEvent
import app.event2.ReCreateEvent
import app.util3.LogUtils
import app.util3.SpUtils
import app.util3.ToolBarUtils
import app.util3.ViewUtils
/**
 * Activity基类：适配夜间模式、配置状态栏与标题栏，
 * 将子类布局加入内容区域，并注册事件总线。
 */
abstract class BaseActivity :AppCompatActivity() {
    /**
     * 标题栏
     */
    lateinit var mToolbar: CustomToolBar

    /**
     * 加载中视图
     */
    lateinit var mBaseClLoading: ConstraintLayout

    /**
     * 根布局
     */
    lateinit var mllBaseRoot: ConstraintLayout
    /**
     * Bound from vw_base_line_left in onCreate; like the other lateinit views, reading it earlier
     * throws.
     */
    lateinit var mllBaseLineLeft: View
    /**
     * If set before onCreate reaches the content step, this view is added instead of inflating
     * getLayoutId().
     */
    var dataBindView: View? = null
    /**
     * Selects the initImmersionBar branch: true shows the toolbar and makes it the top-inset view.
     */
    var showToolBar = false
    /**
     * Backing value for isDarkFont(); it starts true and attachBaseContext lowers it in night
     * mode.
     */
    private var isDarkFont = true
    override fun attachBaseContext(base: Context?) {
        if (base!=null){
            // From Android 12 (S) on, the configuration is left alone and only the dark-font flag
            // below is derived.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                val  configuration =  base.resources.configuration
                val defaultNightStatus = SpUtils.sPreferences.getInt(
                    "DarkMode",
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
                // Worked case: with uiMode 0x11 (UI_MODE_NIGHT_NO plus UI_MODE_TYPE_NORMAL) and a
                // stored MODE_NIGHT_YES, bit 0x10 is cleared and 0x20 is set, giving 0x21 with the
                // type bits intact.
                if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_YES && configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO) {
                    val uiMode =
                        Configuration.UI_MODE_NIGHT_YES or (configuration.uiMode and Configuration.UI_MODE_NIGHT_NO.inv())
                    configuration.uiMode = uiMode
                } else if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_NO && configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
                    val uiMode =
                        Configuration.UI_MODE_NIGHT_NO or (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES.inv())
                    configuration.uiMode = uiMode

                } else if (defaultNightStatus == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    val mode = (AppContext.get()
                        .getSystemService(Context.UI_MODE_SERVICE) as UiModeManager)
                    if (mode.nightMode == UiModeManager.MODE_NIGHT_NO) {
                        configuration.uiMode =
                            Configuration.UI_MODE_NIGHT_NO or (configuration.uiMode and Configuration.UI_MODE_NIGHT_YES.inv())
                    } else if (mode.nightMode == UiModeManager.MODE_NIGHT_YES) {
                        configuration.uiMode =
                            Configuration.UI_MODE_NIGHT_YES or (configuration.uiMode and Configuration.UI_MODE_NIGHT_NO.inv())
                    }
                    LogUtils.debug("model ${mode.nightMode}", null)
                }
            }
            // This runs before super.attachBaseContext, so an overridden isDarkFont() must not
            // need the activity's context; whenever the night bits are not NO, the flag becomes
            // false.
            setDarkFont(isDarkFont() && (base.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO)
        }
        super.attachBaseContext(base)
    }

    /**
     * 隐藏标题栏并重新初始化状态栏
     */
    fun hideTitle() {
        // Needs mToolbar bound by onCreate; after showToolBar is cleared, the edge-to-edge pass no
        // longer uses the toolbar as its top-inset view.
        ViewUtils.hide(mToolbar)
        showToolBar = false
        initImmersionBar()
    }
    /**
     *  获取布局XML
     *
     * @return int main xml-layout
     */
    @LayoutRes
    abstract fun getLayoutId(): Int
    /**
     *  初始化UI  abstract method
     *
     */
    abstract fun initView(savedInstanceState: Bundle?)
    /**
     *  初始化标题
     */
    open fun initTitle() {}

    /**
     * 状态栏是否使用深色字体，子类可重写
     */
    open fun isDarkFont(): Boolean {
        // A subclass overriding this bypasses the stored flag, so setDarkFont and the
        // enableLightBar argument of setBaseTitle stop affecting lightSystemBars.
        return isDarkFont
    }
    /**
     * 初始化状态栏：显示标题栏时以标题栏作为顶部内边距视图
     */
    open fun initImmersionBar() {
       // A new EdgeToEdgeHelper is built on each call; the branches differ only in showing
       // mToolbar and passing it as topInsetsView.
       if (showToolBar){
           ViewUtils.show(mToolbar)
           val edgeToEdgeHelper = EdgeToEdgeHelper().apply {
               activity = this@BaseActivity
               lightSystemBars = isDarkFont()
               topInsetsView = mToolbar
           }
           edgeToEdgeHelper.applyEdgeToEdge()
       }else{
           val edgeToEdgeHelper = EdgeToEdgeHelper().apply {
               activity = this@BaseActivity
               lightSystemBars = isDarkFont()
           }
           edgeToEdgeHelper.applyEdgeToEdge()
       }
    }
    /**
     * 设置状态栏字体颜色并立即应用
     */
   fun setBaseDarkFont( isDarkFont:Boolean){
       // Unlike the toolbar branch of initImmersionBar, this pass sets no topInsetsView even when
       // showToolBar is true.
       setDarkFont(isDarkFont);
       val edgeToEdgeHelper = EdgeToEdgeHelper().apply {
           activity = this@BaseActivity
           lightSystemBars = isDarkFont
       }
       edgeToEdgeHelper.applyEdgeToEdge()
   }

    /**
     * 显示并设置标题栏
     *
     *  @param title            标题
     *   @param enableLightBar   true:深色字体与深色标题,false:浅色
     */
     fun setBaseTitle(title: String?,enableLightBar: Boolean = true) {
        // setDarkFont and showToolBar are set before initImmersionBar so that call picks up the
        // new font flag and the toolbar branch.
        setDarkFont(enableLightBar)
        showToolBar = true
        initImmersionBar()
        // A null title becomes an empty string, and the lambda given to setupToolbar finishes this
        // activity.
        with(ToolBarUtils) { mToolbar.setupToolbar(title ?: "") { finish() } }
        ViewUtils.show(mToolbar);
        // true applies R.color.text_color to the title, the back tint and the right text; false
        // applies R.color.text_color_white to the same three.
        if (enableLightBar) {
            mToolbar.setCenterTitleColor(resources.getColor(R.color.text_color));
            mToolbar.baseBack.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.text_color)));
            mToolbar.baseTvRight.setTextColor(resources.getColor(R.color.text_color));
        } else {
            mToolbar.setCenterTitleColor(resources.getColor(R.color.text_color_white));
            mToolbar.baseBack.setBackgroundTintList(ColorStateList.valueOf(resources.getColor(R.color.text_color_white)));
            mToolbar.baseTvRight.setTextColor(resources.getColor(R.color.text_color_white));
        }
    }
    /**
     * Only stores the flag; nothing changes on screen until initImmersionBar or setBaseDarkFont
     * runs.
     */
    open fun setDarkFont(darkFont: Boolean) {
            isDarkFont = darkFont
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setContentView(R.layout.base_activity_base)
        mBaseClLoading = findViewById(R.id.base_cl_loading)
        mllBaseRoot = findViewById(R.id.ll_base_root)
        mllBaseLineLeft = findViewById(R.id.vw_base_line_left)
        mToolbar = findViewById<CustomToolBar>(R.id.baseToolBar)
        // initTitle comes after mToolbar is bound because setBaseTitle uses it, and the following
        // initImmersionBar sees any showToolBar it set.
        initTitle()
        initImmersionBar()
        val lFContent = findViewById<FrameLayout>(R.id.baseContentView)
        // With a null parent, the root layout_ attributes of the inflated layout are not applied
        // when it joins baseContentView.
        val layoutView: View = dataBindView ?: LayoutInflater.from(this).inflate(getLayoutId(), null)
        lFContent.addView(layoutView)
        initView(savedInstanceState)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReCreateEvent(messageEvent: ReCreateEvent) {
        // Every registered BaseActivity gets this on the main thread, so one post recreates all
        // live instances.
        recreate()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {}
    class IntegerTypeToken : TypeToken<Int>()
}
