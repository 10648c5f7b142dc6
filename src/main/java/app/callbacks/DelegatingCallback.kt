package app.callbacks

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.os.Trace
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import com.google.android.play.core.review.ReviewInfo
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.MultiMoreBottomDialog
import app.activity.ActivityHolder
/**
 * The meaning of target and payload depends on kind and on which interface method is called. A
 * mismatched type throws at the cast.
 */
class DelegatingCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : BaseQuickAdapter.OnItemClickListener<Any>, CallbackToFutureAdapter.Resolver<Any?>, s5.d_2, f5.b_2, OnApplyWindowInsetsListener {
    override fun onClick(source: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val viewHold = target as MoreBottomDialog
                val adapter = payload as ItemSelectAdapter
                // The dialog is dismissed before the callback runs. getItem must return non-null
                // for the clicked position.
                viewHold.dismiss()
                viewHold.onSelectionChanged?.invoke(adapter.getItem(position)!!)
            }
            else -> {
                (target as MultiMoreBottomDialog).handleItemClick(
                    payload as ItemSelectAdapter,
                    source,
                    view,
                    position
                )
            }
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = target as ub.f0_2
        return CoroutineAdapterKt.a(deferred, payload, completer)
    }

    override fun i(container: n9.d_2): Any? {
        when (kind) {
            // Kind 3 builds the result from target and a version read through the container's
            // Context; every other kind wraps the call to payload in a trace section.
            3 -> {
                // Library version taken from the context by the extractor in payload
                val context = container.a(Context::class.java) as Context
                val version = (payload as androidx.constraintlayout.core.state.a_2).a(context)
                return h6.a_2(target as String, version)
            }
            else -> {
                val x = target as String
                val y = payload as s5.b_2
                try {
                    // Trace.beginSection throws if the name is longer than 127 characters.
                    Trace.beginSection(x)
                    return y.f.i(container)
                } finally {
                    // The section is closed even when the call throws, so begin and end stay
                    // paired on this thread.
                    Trace.endSection()
                }
            }
        }
    }

    override fun c(task: f5.i) {
        // On success the review flow is launched and the callback runs after it. On failure the
        // callback runs at once. A current activity must exist, or !! throws.
        if (task.g()) {
            val context = ActivityHolder.currentActivity()!!
            val reviewInfo = task.e() as ReviewInfo
            val reviewManager = target as com.google.android.play.core.review.b_2
            val request = reviewManager.a(context, reviewInfo)
            val callback = payload as (() -> Any?)?
            request.a(ActionDispatcher(19, callback))
        } else {
            val action = payload as (() -> Any?)?
            action?.invoke()
        }
    }

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val target = target as s7.l_2
        // The insets are applied only while target.a is false.
        if (!target.a) {
            target.c(compat, s7.k_2(payload as s7.k_2))
        }

        // The insets are returned unconsumed, so they still reach child views.
        return compat
    }
}
