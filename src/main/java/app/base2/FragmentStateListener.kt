/*
 * Turns a fragment into a one-argument callback, with kind choosing how the value is read. For
 * kind 0 the LoadingDialogEntity is passed whole to the fragment's showLoading or dismissLoading,
 * so the fragment decides how loading is drawn.
 */
package app.base2

import com.velnolix.basekt.base.KndBaseVmFragment
import app.loading.LoadingDialogEntity

class FragmentStateListener(
    val fragment: KndBaseVmFragment<*, *>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                // Unlike the activity listener, nothing guards these calls, so any exception from
                // showLoading or dismissLoading reaches the caller of invoke.
                val loading = p1 as LoadingDialogEntity

                // Types 1 and 3 are handled by the fragment, type 2 is ignored
                when (loading.loadingType) {

                    1 -> {
                        if (loading.isShow) {
                            fragment.showLoading(loading)
                        } else {
                            fragment.dismissLoading(loading)
                        }
                    }

                    2 -> {
                        // Do nothing
                    }

                    // Handled the same way as type 1, passing the same entity on.
                    3 -> {
                        if (loading.isShow) {
                            fragment.showLoading(loading)
                        } else {
                            fragment.dismissLoading(loading)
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
