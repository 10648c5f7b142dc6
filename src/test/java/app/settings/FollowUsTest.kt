/*
 * Opens MainActivity, jumps the pager to the Settings tab and finds its single SettingsFragment.
 * It clicks the row whose title is the follow_us string, then takes the newest running dialog and
 * clicks its subscribe view. The test checks that this starts an ACTION_VIEW intent for the
 * channel page and closes the dialog.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import app.annotation.SettingsFragment
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** "Follow us" in the Settings tab (shown where Play services are present). */
@RunWith(RobolectricTestRunner::class)
class FollowUsTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    @Test
    fun followUsOpensItsDialogWhoseSubscribeOpensTheYouTubePage() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Passing false skips the page animation, so one idle of the main looper is enough to
        // attach the fragment.
        main.mDataBind.viewpager.setCurrentItem(2, false)
        shadowOf(Looper.getMainLooper()).idle()
        val settings = main.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
        val row = settings.items.indexOfFirst { it.title == main.getString(R.string.follow_us) }
        // The list gets an explicit measure and layout so that it binds view holders. Without
        // this, findViewHolderForAdapterPosition would return null for the row.
        val list = settings.binding!!.settingsRecycler.apply { measure(800, 2000); layout(0, 0, 800, 2000) }
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog opened last is at the end of the running list.
        val dialog = BaseDialog.getRunningDialogList().last() as CustomDialog // FollowUsDialog
        assertTrue(dialog.isShow)
        dialog.customView!!.findViewById<View>(R.id.tv_subscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Under Robolectric the started intent is recorded rather than launched, and
        // nextStartedActivity hands it back for the checks.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.youtube.com/@sampleapp", opened.dataString)
        assertFalse(dialog.isShow)
    }
}
