/*
 * Boots the app under Robolectric, checks that the application object is LApplication, and then
 * builds MainActivity through its whole lifecycle. It drains the main looper so that work posted
 * during setup has run, then reads the bottom bar, the pager and the fragment list. The static
 * startup task list is emptied after the test, so the next application instance registers its
 * tasks from nothing.
 */
package com.ralvalor.pdfeditorandriod

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.annotation.FilesFragment
import app.services.StartupRegistry
import com.ralvalor.pdfeditorandriod.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The manifest's LApplication starts and the launcher shows the home screen with its three tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun tearDown() = StartupRegistry.tasks.clear() // the next test's LApplication registers its tasks afresh

    @Test
    fun startShowsTheHomeScreenWithItsTabs() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is LApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Running the main looper's queued messages lets adapter fills and fragment commits posted
        // during setup finish before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.mDataBind.rvBottom.adapter!!.itemCount)
        assertEquals(0, activity.mDataBind.viewpager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is FilesFragment })
    }
}
