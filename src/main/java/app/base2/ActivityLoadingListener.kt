/*
 * Turns an activity into a one-argument callback, so it can be handed to anything that delivers
 * values of type Any?, with kind deciding how the value is read. For kind 0 the value is taken as
 * a LoadingDialogEntity, and its loadingType and isShow decide whether the activity's
 * mBaseClLoading view is shown or hidden through ViewUtils.
 */
package app.base2

import com.velnolix.basekt.base.KndBaseVmActivity
import app.loading.LoadingDialogEntity
import app.util3.ViewUtils
class ActivityLoadingListener(
    val activity: KndBaseVmActivity<*, *>,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Returns Unit, so everything this call does is a side effect on the activity's views.
     */
    override fun invoke(p1: Any?) {
        when (kind) {

            // The cast throws if the value is null or of another type, so kind 0 must only be
            // wired to a source of LoadingDialogEntity values.
            0 -> {
                // Loading Dialog Handler
                val loading = p1 as LoadingDialogEntity

                // Types 1 and 3 toggle the activity's loading view, type 2 is ignored
                when (loading.loadingType) {

                    1 -> {
                        if (loading.isShow) {
                            // The isFinishing check leaves the view alone once the activity is
                            // closing, and runCatching discards any exception the view call
                            // raises, so nothing propagates to whoever calls invoke.
                            runCatching {
                                if (!activity.isFinishing) {
                                    ViewUtils.show(activity.mBaseClLoading)
                                }
                            }
                        } else {
                            runCatching {
                                if (!activity.isFinishing) {
                                    ViewUtils.hide(activity.mBaseClLoading)
                                }
                            }
                        }
                    }

                    2 -> {
                        // Do nothing
                    }

                    // Behaves exactly like type 1, with the same isFinishing and runCatching
                    // guards around each view call.
                    3 -> {
                        if (loading.isShow) {
                            runCatching {
                                if (!activity.isFinishing) {
                                    ViewUtils.show(activity.mBaseClLoading)
                                }
                            }
                        } else {
                            runCatching {
                                if (!activity.isFinishing) {
                                    ViewUtils.hide(activity.mBaseClLoading)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                checkNotNull(p1)
                throw NullPointerException()
            }

            2 -> {
                checkNotNull(p1)
                throw NullPointerException()
            }

            else -> {
                p1 as Boolean
            }
        }
        return Unit
    }
}
