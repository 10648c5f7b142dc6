package app.base2

import com.velnolix.basekt.base.KndBaseVmFragment
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2
import app.loading.LoadingDialogEntity

/**
 * Uses the same kind dispatch as ActivityLoadingListener, but hands show and dismiss to the
 * fragment along with the entity.
 */
class FragmentStateListener(
    val fragment: KndBaseVmFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {

            0 -> {
                // The cast throws ClassCastException if p1 is not a LoadingDialogEntity.
                val loading = p1 as LoadingDialogEntity

                // Types 1 and 3 are handled by the fragment, type 2 is ignored
                when (loading.loadingType) {

                    1 -> {
                        if (loading.shown) {
                            // There is no runCatching here, so exceptions from showLoading or
                            // dismissLoading reach the caller.
                            fragment.showLoading(loading)
                        } else {
                            fragment.dismissLoading(loading)
                        }
                    }

                    2 -> {
                        // Do nothing
                    }

                    3 -> {
                        if (loading.shown) {
                            fragment.showLoading(loading)
                        } else {
                            fragment.dismissLoading(loading)
                        }
                    }
                }
            }

            1 -> {
                kc_2.w(p1)
                throw NullPointerException()
            }

            2 -> {
                kc_2.w(p1)
                throw NullPointerException()
            }

            else -> {
                p1 as Boolean
            }
        }
        return Unit
    }
}
