/*
 * Bridges several library callback interfaces through one class. Where an interface method has
 * more than one behaviour, kind chooses it, and target and payload are cast to whatever that path
 * needs. Item clicks are forwarded to a bottom dialog, and attachCompleter links a coroutine
 * Deferred to a CallbackToFutureAdapter future. create builds Firebase components, onComplete
 * continues the Play in-app review flow, and onApplyWindowInsets passes insets on to a Material
 * listener.
 */
package app.callbacks

import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.os.Trace
import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.ViewUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.platforminfo.LibraryVersionComponent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.ralvalor.pdfeditorandriod.adapter.ItemSelectAdapter
import com.ralvalor.pdfeditorandriod.view.dialog.MoreBottomDialog
import com.ralvalor.pdfeditorandriod.view.dialog.MultiMoreBottomDialog
import app.activity.ActivityHolder
class DelegatingCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : BaseQuickAdapter.OnItemClickListener<Any>, CallbackToFutureAdapter.Resolver<Any?>, ComponentFactory<Any?>, OnCompleteListener<Any?>, OnApplyWindowInsetsListener {
    override fun onClick(source: BaseQuickAdapter<Any, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val viewHold = target as MoreBottomDialog
                val adapter = payload as ItemSelectAdapter
                // The dialog is dismissed before the selection callback runs. getItem(position)!!
                // throws if the adapter has no item at that position.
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

    /** As kotlinx's Deferred.asListenableFuture: the future completes as the deferred does; payload is the tag. */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = target as Deferred<Any?>
        deferred.invokeOnCompletion {
            when (it) {
                // A null cause means normal completion, the only case in which getCompleted()
                // returns instead of throwing; a CancellationException cancels the future and any
                // other error fails it.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(it)
            }
        }
        return payload
    }

    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            3 -> {
                // Library version taken from the context by the extractor in payload
                val context = container.get(Context::class.java)
                val version = (payload as LibraryVersionComponent.VersionExtractor<Context>).extract(context)
                // The built component's factory is called at once with the same container, so this
                // factory returns the component's value rather than the Component itself.
                return LibraryVersionComponent.create(target as String, version).factory.create(container)
            }
            else -> {
                val x = target as String
                val y = payload as Component<*>
                try {
                    // Wraps another component's factory in a systrace section named by target; the
                    // finally block closes the section even when the factory throws, so begin and
                    // end calls stay paired on this thread.
                    Trace.beginSection(x)
                    return y.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // A current activity is required here; if currentActivity() returns null, !! throws
            // before the review flow starts.
            val context = ActivityHolder.currentActivity()!!
            val reviewInfo = task.result as ReviewInfo
            val reviewManager = target as ReviewManager
            val request = reviewManager.launchReviewFlow(context, reviewInfo)
            // payload is the optional caller callback; on success it is passed to ActionDispatcher
            // kind 19, which is registered as the review flow's completion listener.
            val callback = payload as (() -> Any?)?
            request.addOnCompleteListener(ActionDispatcher(19, callback) as OnCompleteListener<Void>)
        } else {
            // When fetching ReviewInfo fails, the callback is called directly, if one was given.
            val action = payload as (() -> Any?)?
            action?.invoke()
        }
    }

    /** Material's doOnApplyWindowInsets: the listener gets a copy of the view's initial padding. */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat =
        (target as ViewUtils.OnApplyWindowInsetsListener)
            .onApplyWindowInsets(view, compat, ViewUtils.RelativePadding(payload as ViewUtils.RelativePadding))
}
