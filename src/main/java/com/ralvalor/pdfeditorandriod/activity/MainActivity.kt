/*
 * Hosts the home screen: a three-page pager, with swiping turned off, and a tab bar that appears
 * either as a strip on the left (large screens or landscape) or as a row along the bottom, plus a
 * floating action row for multi-select. One tab adapter backs both tab lists, and
 * updateLayoutVisibility picks which list shows, hiding both while select mode is on. Incoming
 * events either swap the bean at tab index 1 and rebuild that page's actions, or enter and leave
 * select mode. refreshSelectFloat finds the current page's fragment by its pager tag, loads that
 * page's action list and sets visibility from its adapter's selection state. The selected tab
 * index is saved in the state bundle and restored in initView.
 */
package com.ralvalor.pdfeditorandriod.activity

import org.greenrobot.eventbus.EventBus
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.adapter.HomeTableBarAdapter
import com.ralvalor.pdfeditorandriod.adapter.SelectFloatAdapter
import com.ralvalor.pdfeditorandriod.bean.TableImageBean
import com.ralvalor.pdfeditorandriod.databinding.ActivityMainBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import app.log.EdgeToEdgeHelper
import app.callbacks2.InsetsListener
import app.callbacks2.MainActivityLambda
import app.callbacks2.MainTabClickListener
import app.callbacks2.MainPageChangeCallback
import app.files.FilePagerAdapter
import decoration.SpacingDecoration
import divider.GridSpacingDecoration
import app.annotation.FilesFragment
import app.annotation.RecentFilesFragment
import app.annotation.SettingsFragment
import app.base2.AppContext
import app.util3.SpUtils
import app.util3.ResourceUtils
import app.util3.ViewUtils
import com.drake.brv.utils.grid
import app.util3.ScreenUtils.dpToPxInt
import app.action2.SaveAsAction
import app.action2.AddToFavoritesAction
import app.action2.RemoveFileAction
import app.action2.ToolAction
import app.action2.MoreAction
import app.action2.FileActionItem
import app.settings.FeedbackItem
import app.callback.ServiceFacade
import app.ellipsize.SortModePopup
import app.event2.MessageEvent
import app.provider.ProviderFactory

class MainActivity : KndBaseDbActivity<ActivityMainBinding>() {
    var helper = FeedbackItem(this)

    /**
     * Page order must match tableImages, because the tab index and the page index are used as the
     * same number, and fragments are later looked up by the tag "f" plus that index.
     */
    private val homePagerAdapter = FilePagerAdapter(supportFragmentManager, lifecycle).apply {
        fragments = listOf(
            FilesFragment(),
            RecentFilesFragment(),
            SettingsFragment()
        )
    }
    private val tableBarAdapter = HomeTableBarAdapter()

    /**
     * Each bean holds a title string, an unselected icon and a selected icon, in that order; the
     * list size also sets the span count of both tab grids.
     */
    private val tableImages: List<TableImageBean> =
        listOf(
            TableImageBean(
                R.string.files,
                R.drawable.main_files_unselect,
                R.drawable.main_files
            ),
            TableImageBean(
                R.string.recent,
                R.drawable.main_recent_unselect,
                R.drawable.main_recent
            ),
            TableImageBean(
                R.string.settings,
                R.drawable.main_settings_unselect,
                R.drawable.main_settings
            )
        )

    //files Toolbar
    val pickerHelper = FileActionItem(this)
    val saveAsAction = SaveAsAction(this)
    /**
     * Action row used while a selection is active on the files page; pickerHelper is the same
     * instance that the recent row uses.
     */
    private val toolActions = listOf(
        saveAsAction,
        pickerHelper,
        RemoveFileAction(false),
        MoreAction(false)
    )

    //recent Toolbar
    private val addToFavoritesAction = AddToFavoritesAction(null)
    private val removeFileAction = RemoveFileAction(title = ResourceUtils.getString(R.string.remove))
    private val moreAction = MoreAction(true)
    /**
     * Kept mutable because onMessageEvent inserts removeFileAction at index 2 for the recent tab
     * and removes it otherwise; with it inserted the order is picker, favorites, remove, more.
     */
    private val moreActions = arrayListOf<ToolAction>(
        pickerHelper,
        addToFavoritesAction,
        moreAction
    )
    private val selectFloatAdapter = SelectFloatAdapter()
    /**
     * Holds the select mode last passed to updateVisibility, so a configuration change can restore
     * the right tab bar state.
     */
    private var selectModeOn = false
    /**
     * Created on first access, which happens in initView when it is registered with the back
     * dispatcher.
     */
    private val backPressedCallback: OnBackPressedCallback by lazy { MainActivityLambda(this, 0)() as OnBackPressedCallback }

    //!设置间隔
    private val spacingDecoration = SpacingDecoration(this)

    override fun initView(savedInstanceState: Bundle?) {
        helper = FeedbackItem(this)
        ServiceFacade.setListener { ProviderFactory(9)() }

        //!返回监听
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        //! 区域边缘到边尝试
        val resources = AppContext.get().resources
        val configuration = resources.configuration
        // The mask keeps only the size bits of screenLayout; large and extra-large both pass the
        // check, so a tablet counts as wide in either orientation.
        val screenLayoutSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isTableBoolean = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Wide layouts put the tab strip on the left, so the root takes the top inset and the
        // pager the bottom one; otherwise the pager takes the top inset and the bottom tab row
        // takes the bottom inset.
        if (isLandscape || isTableBoolean) {
            //! viewPage 到边
            EdgeToEdgeHelper().apply {
                this.activity = this@MainActivity
                this.lightSystemBars = isDarkFont()
                this.topInsetsView = mDataBind.rootLayout
                this.bottomInsetViews = arrayOf<View>(mDataBind.viewpager)
            }.applyEdgeToEdge()
        } else {
            //! viewPager 上面适配，rvBottom 下面适配
            EdgeToEdgeHelper().apply {
                this.activity = this@MainActivity
                this.lightSystemBars = isDarkFont()
                this.topInsetsView = mDataBind.viewpager
                this.bottomInsetViews = arrayOf<View>(mDataBind.rvBottom)
            }.applyEdgeToEdge()
        }

        mDataBind.rvSelect.setOnApplyWindowInsetsListener(
            InsetsListener(this, 1)
        )

        //!设置 vp 切换
        mDataBind.viewpager.apply {
            registerOnPageChangeCallback(MainPageChangeCallback(this@MainActivity))
            isUserInputEnabled = false //!禁用滑动
            adapter = homePagerAdapter
        }

        //!设置rv 切换
        tableBarAdapter.setOnItemClickListener(MainTabClickListener(
            this@MainActivity,
            0
        ))
        if (tableImages.isNotEmpty()) {
            tableBarAdapter.addAll(tableImages)
        }

        // In a horizontal grid the span count sets the number of rows, so the three tabs stack in
        // a single column for the left strip.
        mDataBind.rvLeft.grid(tableImages.size, RecyclerView.HORIZONTAL)
        mDataBind.rvLeft.apply {
            itemAnimator = null
            // Removing the decoration first stops it from being added twice, because
            // updateLayoutVisibility, called a few lines below, repeats this same step.
            removeItemDecoration(spacingDecoration)
            val isTableBoolean = (this@MainActivity.resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            val isLandscape = this@MainActivity.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
            if (isTableBoolean || isLandscape) {
                //!间隔设置
                spacingDecoration.setSpacing(12.dpToPxInt(), false) //!12dp
                addItemDecoration(spacingDecoration)
            }
            adapter = tableBarAdapter
        }

        // Default vertical grid with one span per tab, giving a single row of three tabs along the
        // bottom.
        mDataBind.rvBottom.grid(tableImages.size)
        mDataBind.rvBottom.apply {
            itemAnimator = null
            adapter = tableBarAdapter
        }

        // Runs before the state restore, so the first bar choice depends only on screen size and
        // orientation, with select mode off.
        updateLayoutVisibility(true) //!可见设置

        //!状态可能丢失处理
        savedInstanceState?.apply {
            val select = getInt("select")
            val lastPosition = tableBarAdapter.selectedPosition
            tableBarAdapter.selectedPosition = select
            tableBarAdapter.notifyItemChanged(lastPosition, "select")
            tableBarAdapter.notifyItemChanged(select, "select")
        }

        mDataBind.rvSelect.apply {
            // Scrolling is blocked so the action row stays fixed; all actions must fit across the
            // width.
            layoutManager = object : LinearLayoutManager(
                this@MainActivity,
                RecyclerView.HORIZONTAL,
                false
            ) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }

            val dividerColor: Int = Color.parseColor("#bdbdbd")
            var spacingPx: Int = 32.dpToPxInt()
            // Rounded up to an even number, for example 33 px becomes 34; the next line then keeps
            // the spacing at 2 px or more.
            if (spacingPx % 2 != 0) spacingPx += 1
            val spacingPxFirst: Int = if (spacingPx > 2) spacingPx else 2
            addItemDecoration(
                GridSpacingDecoration().apply {
                    this.context = this@MainActivity
                    this.orientation = LinearLayoutManager.HORIZONTAL
                    this.spacing = spacingPxFirst
                    this.includeEdge = false
                }
            )
            itemAnimator = null
            adapter = selectFloatAdapter
            selectFloatAdapter.setOnItemClickListener(MainTabClickListener(
                this@MainActivity,
                1
            ))
        }
    }

    //!平板横竖屏切换，重新设置
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The tab bars are shown only while select mode is off. A rotation during select
        // mode therefore keeps them hidden.
        val visible = !selectModeOn
        updateLayoutVisibility(visible)
    }

    /**
     * An event carrying a TableImageBean replaces the tab at index 1 and rebuilds the moreActions
     * row; any other event is handled by its type string.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        val getDataBoolean = messageEvent.obj
        if (getDataBoolean is TableImageBean) {
            getDataBoolean.apply {
                if (title == R.string.recent) {
                    // Inserting every time and then removing duplicate titles stops repeated
                    // events from stacking copies: a second call gives picker, favorites, remove,
                    // remove, more, and the filter keeps only the first of each title.
                    moreActions.add(2, removeFileAction)
                    //!取出 title 重复的
                    val seen = HashSet<Any?>()
                    val filteredList = ArrayList<ToolAction>()
                    for (item in moreActions) {
                        if (seen.add(item.title)) {
                            filteredList.add(item)
                        }
                    }
                    moreActions.clear()
                    moreActions.addAll(filteredList)
                    moreAction.multiSelect = true
                } else {
                    // Does nothing when the action is not in the list.
                    moreActions.remove(removeFileAction)
                    moreAction.multiSelect = false
                }
            }
            tableBarAdapter[1] = getDataBoolean
            //!同 Configuration.SCREENLAYOUT_SIZE_LARGE
            val isTable = (resources.configuration.screenLayout and
                    Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
            // Only the screen size is checked here, so on a phone in landscape the left strip is
            // not scrolled.
            if (isTable) {
                mDataBind.rvLeft.scrollToPosition(1)
            }
        } else {
            val type = messageEvent.type

            //!加入选择模块
            if ("SELECT_MODEL" == type) {
                refreshSelectFloat()
            } else if ("UNSELECT_MODEL" == type) {
                // The selected tab index gives the tag of the page now showing.
                val unSelect: String = "f" + tableBarAdapter.selectedPosition

                val fragment = supportFragmentManager.findFragmentByTag(unSelect)
                if (fragment is FilesFragment) {
                    fragment.clearSelection()
                } else if (fragment is RecentFilesFragment) {
                    fragment.clearSelection()
                }
            }
        }
    }

    /**
     * Loads the floating row for the current page and sets visibility from that page's adapter:
     * the row shows only when at least one item is selected, and the tab bars hide while select
     * mode is on. A page of neither fragment type, or one not yet created, leaves everything
     * unchanged.
     */
    fun refreshSelectFloat() {
        val tagPosition: String = "f" + tableBarAdapter.selectedPosition
        val fragment = supportFragmentManager.findFragmentByTag(tagPosition)
        if (fragment is FilesFragment) {
            selectFloatAdapter.submitList(toolActions)
            fragment.contentAdapter.apply {
                val selectMode = selectMode
                val isSelect = items.any { it.select }
                updateVisibility(selectMode, isSelect)
            }
        } else if (fragment is RecentFilesFragment) {
            //!同步
            selectFloatAdapter.submitList(moreActions)
            fragment.fileAdapter.apply {
                val selectModel = selectMode
                val selectFiles = ArrayList<FileTable>()
                for (item in items) {
                    if (item.select) selectFiles.add(item)
                }
                val isSelect = selectFiles.isNotEmpty()
                updateVisibility(selectModel, isSelect)

                // The favorites action gets the new selection, and only its own row is redrawn; it
                // sits at index 1 whether or not the remove action is present.
                addToFavoritesAction.files = selectFiles
                selectFloatAdapter.notifyItemChanged(moreActions.indexOf(addToFavoritesAction))
            }
        }
    }

    //!更新多选视图
    fun updateVisibility(selectModel: Boolean, isSelect: Boolean) {
        selectModeOn = selectModel
        ViewUtils.setVisible(mDataBind.rvSelect, isSelect)
        updateLayoutVisibility(!selectModel)
        // Runs after updateLayoutVisibility, so it reads the bottom bar's new state; on wide
        // screens that bar is hidden, so the line stays hidden too.
        ViewUtils.setVisible(mDataBind.vwLine, !selectModel && ViewUtils.isVisible(mDataBind.rvBottom))
    }

    //!更新视图显示
    fun updateLayoutVisibility(isVisible: Boolean) {
        val resources = AppContext.get().resources
        val configuration = resources.configuration
        val screenLayoutSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        val isTableBoolean = screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        mDataBind.rvLeft.apply {
            removeItemDecoration(spacingDecoration)
            if (isLandscape || isTableBoolean) {
                //!间隔设置
                spacingDecoration.setSpacing(12.dpToPxInt(), false) //!12dp
                addItemDecoration(spacingDecoration)
            }
        }

        //!lineBottom
        ViewUtils.setVisible(mDataBind.vwLine, !(isLandscape || isTableBoolean) && isVisible)
        //!rvBottom
        ViewUtils.setVisible(mDataBind.rvBottom, !(isLandscape || isTableBoolean) && isVisible)

        //!lineLeft
        ViewUtils.setVisible(mDataBind.vwLineLeft, (isLandscape || isTableBoolean) && isVisible)
        //!rvLeft
        ViewUtils.setVisible(mDataBind.rvLeft, (isLandscape || isTableBoolean) && isVisible)
    }

    //!通知列表布局模式
    override fun onResume() {
        super.onResume()
        val eventBus = EventBus.getDefault()
        val sortMode = SortModePopup.defaultMode
        // Sends the saved grid-or-list choice under the LAYOUT_KEY type each time the screen
        // resumes, so listeners get the current value again.
        eventBus.post(MessageEvent(obj = SpUtils.isGridMode(), type = "LAYOUT_KEY"))
    }

    //!保存数据防止丢失
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // initView reads this value back under the same key.
        outState.putInt("select", tableBarAdapter.selectedPosition)
    }

    companion object {
        @JvmField
        var launchCount = 0
    }
}
