/*
 * A settings entry for sending feedback. It has no right-hand view, so bindView does nothing. On
 * large screens a click inflates the feedback form into the supplied group and wires a
 * FeedbackController to it. The controller's listener is built from that group, the row view and
 * the callback. On smaller screens it starts FeedbackActivity as a new task instead. close
 * releases the controller and finishes any open FeedbackActivity.
 */
package app.settings

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import app.activity.ActivityHolder
import app.base2.BaseActivity
import app.callbacks.DialogConfirmAction
import app.docs.FeedbackController
import app.util3.ResourceUtils
import app.util3.ViewUtils
import app.util3.saveBundle
import app.util3.startNewTask
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.activity.FeedbackActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding

class FeedbackItem(activity: BaseActivity) :
    SettingItem(ResourceUtils.getString(R.string.feedback), null) {
    private val context = activity
    private val feedbackHelper = FeedbackController(activity)
    override fun bindView(rightView: View) {

    }

    override fun onItemClick(view: View, group: ViewGroup, back: ((Any?) -> Unit)?) {
        val overrideConfiguration = context.resources.configuration
        // Is Tablet
        if (overrideConfiguration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // With attachToRoot true, the form is appended to group's existing children.
            val viewBinding = ActivityFeedbackBinding.inflate(context.layoutInflater, group, true)
            feedbackHelper.bind(viewBinding, false)
            feedbackHelper.listener = DialogConfirmAction(group, view, 3, back)
            ViewUtils.show(view)
            ViewUtils.show(group)
        } else {
            startNewTask(FeedbackActivity::class.java)
            // Records the "settingView_feedback" key with a null value.
            saveBundle("settingView_feedback", null)
        }
    }

    override fun close() {
        feedbackHelper.release()
        // Only the first FeedbackActivity found is finished.
        val activity: Activity? = ActivityHolder.activities.firstOrNull{
            it is FeedbackActivity
        }
        activity?.finish()
    }
}
