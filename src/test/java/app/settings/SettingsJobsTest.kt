/*
 * Robolectric tests for settings jobs: dark mode, language choice, the language picker on a large
 * screen, feedback upload and the rate dialog. setUp initialises AppContext and then MMKV with it,
 * before each test. Tests that start a LocalServer keep it in server so tearDown can close it.
 * Process-wide state that these tests change, such as RateManager.rateBean and
 * ActivityHolder.activities, is set and reset by the tests themselves.
 */
package app.settings

import android.app.Application
import android.app.UiModeManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.activity.ActivityHolder
import app.activity.closeActivities
import app.base2.AppContext
import app.callbacks.SignerActionHandler
import app.log.EventStore
import app.services.StartupRegistry
import app.util3.SpUtils
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity
import com.ralvalor.pdfeditorandriod.activity.LanguageActivity
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import app.annotation.SettingsFragment
import app.util3.LocaleUtils
import android.widget.TextView
import java.util.Locale
import com.tencent.mmkv.MMKV
import com.drake.brv.BindingAdapter
import java.io.File
import java.util.Properties
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import localserver.FeedbackService
import localserver.LocalServer
import localserver.RateConfigService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.velnolix.google.rate.bean.RateBean
import rate.RateConfigFetcher
import rate.RateDialogLauncher
import rate.RateManager

/** The settings jobs. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * Gives fresh folders that JUnit deletes after each test, for the feedback server's storage
     * and the attachment directory.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Set only by tests that start a server; it stays null otherwise, hence the safe call in
     * tearDown.
     */
    private var server: LocalServer? = null

    @Before
    fun setUp() {
        AppContext.init(ApplicationProvider.getApplicationContext())
        // MMKV.initialize takes AppContext.get(), so AppContext must be set first.
        MMKV.initialize(AppContext.get())
    }

    @After
    fun tearDown() {
        closeActivities()
        server?.close()
        StartupRegistry.tasks.clear() // the next test's LApplication registers its start-up tasks afresh
    }

    @Test
    fun darkModeIsStoredAppliedAndKept() {
        // The dark-mode popup's third choice, "on", as DarkModeItem hands it on.
        SignerActionHandler(19, DarkModeItem()).invoke(2)
        // The choice is stored under "DarkMode"; the 0 is only the fallback when nothing is
        // stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SpUtils.sPreferences.getInt("DarkMode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Android keeps the app's own night mode across restarts, and the settings row bound again shows the choice.
        val uiModes = AppContext.get().getSystemService(UiModeManager::class.java)
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(uiModes).applicationNightMode)
        val row = LayoutInflater.from(AppContext.get()).inflate(R.layout.item_settings_language, null)
        // A fresh DarkModeItem bound to a newly inflated row has to read the stored choice to show
        // the dark_night text.
        DarkModeItem().bindView(row)
        assertEquals(AppContext.get().getString(R.string.dark_night), row.findViewById<TextView>(R.id.tv_value).text.toString())
    }

    @Test
    fun choosingAnotherLanguageShowsTheAppInIt() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.mDataBind.languageList
        // Index 0 is the "Auto" row, and the it > 0 check is evaluated before getModel, so a
        // Locale is asked for only from index 1 on.
        val french = (0 until list.adapter!!.itemCount).first { it > 0 && (list.adapter as BindingAdapter).getModel<Locale>(it).language == "fr" }
        // Scrolling first lets the row's view holder be bound before it is looked up.
        list.scrollToPosition(french)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(french)!!.itemView.findViewById<View>(R.id.cl_root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fr", LocaleUtils.loadSavedLocale()!!.language)
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("fr", app.resources.configuration.locales[0].language)
        // The Settings tab's language row shows the chosen one.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBind.viewpager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val row = settings.binding!!.settingsRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        // Position 0 of the settings list is the language row, and its value shows the chosen
        // language's own name.
        assertEquals("Français", row.findViewById<ViewGroup>(R.id.vw_right).findViewById<TextView>(R.id.tv_value).text.toString())

        // "Auto", the first row, forgets the choice: the app follows the system's language again.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_root).performClick()
        assertEquals(null, LocaleUtils.loadSavedLocale())
        // With no saved locale, the app's configuration returns to the JVM default locale.
        assertEquals(Locale.getDefault().language, app.resources.configuration.locales[0].language)
    }

    @Test
    @Config(qualifiers = "large")
    fun tappingTheLanguageRowAgainOnATabletShowsOnePicker() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mDataBind.viewpager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        repeat(2) {
            settings.binding!!.settingsRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Two taps must leave exactly one child in the container, not one picker per tap.
        assertEquals(1, settings.binding!!.container.childCount)
    }

    @Test
    fun feedbackWithMessageAndImageReachesTheServerAndAnEmptyOneIsRefused() {
        val kept = tmp.newFolder()
        // FeedbackService stores each submission as a folder under kept. addTo registers it with
        // the server, and start returns the running server.
        server = FeedbackService(kept).addTo(LocalServer()).start()
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().statusBarHelper
        val binding = controller.binding!!
        // Sending with no text and no files must leave kept empty, meaning nothing reached the
        // server.
        binding.tvSend.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(kept.listFiles()!!.isEmpty())

        controller.feedbackDir = tmp.newFolder()
        // Adds a three-byte file named page.png to the attachment directory and the files list;
        // its name is what the zip is later checked for.
        controller.filesAdapter.add(File(controller.feedbackDir, "page.png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        binding.etIssue.setText("The second page is blank")
        binding.tvSend.performClick()
        // Polls up to 100 times with a 50 ms sleep, about 5 seconds, until there is exactly one
        // submission folder holding two entries.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The server keeps the fields and the zip one after the other: wait for both.
            if (kept.listFiles()!!.singleOrNull()?.list()?.size == 2) break
            Thread.sleep(50)
        }
        val submission = kept.listFiles()!!.single()
        val fields = Properties().apply { File(submission, "fields.properties").reader().use { load(it) } }
        assertEquals("The second page is blank", fields["description"])
        val zip = submission.listFiles()!!.single { it.name.endsWith(".zip") }
        // The attachment has to arrive inside the zip under its original file name.
        assertTrue(ZipFile(zip).use { z -> z.entries().toList().any { it.name == "page.png" } })
    }

    @Test
    fun rateDialogShowsOnlyWhenTheServedConfigEnablesIt() = runBlocking<Unit> {
        // The server first serves the config built with 0. With it, the launcher calls its
        // continuation, meaning no dialog stopped the flow.
        val config = RateConfigService(0)
        server = config.addTo(LocalServer()).start()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        // A plain AppCompat activity with an AppCompat theme set before setup, added to
        // ActivityHolder so the launcher has a screen to show a dialog in.
        ActivityHolder.activities.add(controller.setup().get())
        var continued = false
        RateConfigFetcher().fetch()
        RateDialogLauncher { continued = true }.launch()
        assertTrue(continued)

        // Cleared before the served config changes, so the next fetch starts again from no bean.
        RateManager.rateBean = null
        // With beat set to 1, the launcher must not continue, because the dialog is showing. A
        // positive RateDone value must also be stored.
        config.beat = 1
        continued = false
        RateConfigFetcher().fetch()
        RateDialogLauncher { continued = true }.launch()
        assertFalse(continued)
        assertTrue(EventStore.mmkv.value.decodeLong("RateDone", 0L) > 0L)
    }

    @Test
    fun rateGoesOnWhenTheEnabledDialogHasNoActivityToShowIn() = runBlocking<Unit> {
        EventStore.mmkv.value.preferences.edit().remove("RateDone").commit() // never shown yet
        RateManager.rateBean = RateBean(1)
        ActivityHolder.activities.clear() // no screen to show the dialog in
        var continued = false
        // Even with an enabled bean and a RateDone value that was never stored, the continuation
        // still runs when there is no activity.
        RateDialogLauncher { continued = true }.launch()
        RateManager.rateBean = null // the other rate test fetches its own
        assertTrue(continued)
    }
}
