/*
 * Feedback page whose content is bound by FeedbackController. It closes on back press, and also
 * when a configuration change reports a large or larger screen.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding
import app.docs.FeedbackController

class FeedbackActivity : KndBaseDbActivity<ActivityFeedbackBinding>() {

    /**
     * Built with this activity at construction and bound to the layout in initView.
     */
    val statusBarHelper = FeedbackController(this)

    companion object {
        const val defaultIndex: Int = 0
    }

    val backCallback: Lazy<OnBackPressedCallback> = lazy {
        // Enabled from creation, so back always just finishes the page.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backCallback.value)

        statusBarHelper.bind(mDataBind, true)
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // screenLayout masked with SCREENLAYOUT_SIZE_MASK gives the size bucket; LARGE and XLARGE
        // pass the check, SMALL and NORMAL do not.
        super.onConfigurationChanged(newConfig)
        // 切换到大屏布局时关闭本页
        if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            finish()
        }
    }
}
