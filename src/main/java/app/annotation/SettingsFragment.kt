/*
 * Builds the settings screen: a non-scrolling list of SettingItem entries with thin dividers, a
 * header icon and a version title. Item clicks start SettingsItemToggleTask for the clicked
 * position. A configuration change runs SettingsRefreshAction against currentItemHandler, which a
 * "SettingsFinish" event clears.
 */
package app.annotation

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velnolix.basekt.base.KndBaseDbFragment
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.ralvalor.pdfeditorandriod.adapter.SettingsAdapter
import com.ralvalor.pdfeditorandriod.databinding.FragmentSettingsBinding
import app.base2.AppContext
import decoration.SpacingDecoration
import app.event2.MessageEvent
import app.callback.ServiceFacade
import app.settings.DarkModeItem
import app.settings.FollowItem
import app.settings.LanguageItem
import app.settings.SettingItem
import app.util3.ResourceUtils
import app.util3.ScreenUtils
import app.util3.getColor3
import com.drake.brv.utils.linear
import kotlinx.coroutines.launch

class SettingsFragment : KndBaseDbFragment<FragmentSettingsBinding>() {
    /**
     * This is the item that a configuration change refreshes; null means there is nothing to
     * refresh.
     */
    var currentItemHandler: SettingItem? = null
    val adapter = SettingsAdapter()
    /**
     * Starts with the language and dark mode items. Because this is a fragment field, repeated
     * initData runs could append to it again, which the checks below guard against.
     */
    val items = arrayListOf<SettingItem>(
        LanguageItem(ResourceUtils.getString(R.string.language), R.layout.item_settings_language),
        DarkModeItem()
    )

    override fun initData(savedInstanceState: Bundle?) {
        binding!!.settingsRecycler.run {
            linear(scrollEnabled = false)
            context.let { itemContext ->
                Color.parseColor("#bdbdbd")
                // Divider width in pixels is 0.5dp truncated, raised to the next even number, then
                // set to at least 2. At density 3 that goes 1.5 to 1 to 2; at density 7 it goes
                // 3.5 to 3 to 4.
                val width = ScreenUtils.dpToPx(0.5f).toInt().run {
                    if (this % 2 != 0) this + 1 else this
                }.run {
                    val defaultDividerLineWidth = 2
                    if (this > defaultDividerLineWidth) this else defaultDividerLineWidth
                }
                // 如果分割线宽小于等于最小值，则默认用这个分割线
                val colorDrawable = getColor3(R.color.line_color_ee)
                addItemDecoration(SpacingDecoration().apply {
                    this.context = itemContext
                    this.color = colorDrawable
                    this.setSpacing(width)
                    // The divider after the final row is hidden.
                    this.lastLineVisible = false
                })
            }
            adapter = this@SettingsFragment.adapter
            (activity as? MainActivity)?.let { if (it.helper !in items) items.add(it.helper) }
            // FollowItem is added only when ServiceFacade reports enabled and no FollowItem is
            // present yet. The host activity's helper item is likewise added only once.
            if (ServiceFacade.isEnabled() && items.none { it is FollowItem })
                items.add(FollowItem(ResourceUtils.getString(R.string.follow_us), null))
            this@SettingsFragment.adapter.submitList(items)
            // Each click launches SettingsItemToggleTask with the clicked position in the
            // fragment's lifecycleScope.
            this@SettingsFragment.adapter.setOnItemClickListener { _, _, position ->
                lifecycleScope.launch { SettingsItemToggleTask(this@SettingsFragment, position).run() }
            }
        }
        binding!!.root.findViewById<View>(R.id.vw_icon).setBackgroundResource(R.mipmap.ic_setting_app)
        // The title shows the version string formatted with AppContext.versionName.
        binding!!.titleText.text = ResourceUtils.formatString(
            R.string.version,
            AppContext.versionName
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Has an effect only while currentItemHandler is set.
        lifecycleScope.launch { SettingsRefreshAction(this@SettingsFragment).run(this) }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Clearing the active item makes later configuration changes skip the refresh.
        if (messageEvent.type == "SettingsFinish") {
            currentItemHandler = null
        }
    }
}
