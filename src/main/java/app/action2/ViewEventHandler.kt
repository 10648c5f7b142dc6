/*
 * Routes callbacks from several sources through one class, with kind and target deciding what each
 * call means. As an item-click listener, it casts target to the popup type that kind names,
 * forwards the tapped item or position to that popup's callback, then dismisses the popup. As a
 * ComponentFactory, it hands creation to Firebase's heartbeat controller factory. As an
 * activity-result callback, it treats target as a FileActionItem and starts an
 * ImportFileCoroutine. A target that does not match kind throws ClassCastException at the cast.
 */
package app.action2

import com.chad.library.adapter4.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import android.view.View
import androidx.activity.result.ActivityResultCallback
import com.ralvalor.pdfeditorandriod.view.SelectPhotoPopWindow
import app.activity.ActivityHolder
import app.event2.MessageEvent
import app.util3.SpUtils
import app.pdf.model.PopUpSortBean
import app.ellipsize.PdfOptionsPopup
import app.ellipsize.PdfMoreMenuPopup
import app.ellipsize.SelectFilesPopup
import app.ellipsize.SortModePopup
import kotlinx.coroutines.launch

class ViewEventHandler(
    val kind: Int,
    val target: Any
) : ActivityResultCallback<Any?>, ComponentFactory<Any?>, BaseQuickAdapter.OnItemClickListener<Any> {

    override fun onClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            2 -> {
                val popup = target as PdfOptionsPopup
                // The item is only fetched when onModeChanged is set, and the popup is dismissed
                // either way.
                popup.onModeChanged?.let {
                    val mode = popup.adapter.getItem(position)
                    it(mode!!)
                }
                popup.dismiss()
            }

            3 -> {
                val popup = target as PdfMoreMenuPopup
                popup.onModeChanged?.let {
                    val option = popup.adapter.getItem(position)
                    it(option!!)
                }
                popup.dismiss()
            }

            4 -> {
                val popup = target as SelectFilesPopup
                (popup.onSelected)?.invoke(position)
                popup.dismiss()
            }

            5 -> {
                val popup = target as SortModePopup
                val adapter2 = popup.adapter

                val item = adapter2.getItem(position) as PopUpSortBean
                val prev = adapter2.selectedPosition

                // Tapping the selected row only flips its direction. Tapping another row redraws
                // the old and new rows and moves the selection, keeping the new item's own
                // direction. Example: with selectedPosition 1, tapping row 1 toggles isUpDown,
                // while tapping row 3 refreshes rows 1 and 3 and sets selectedPosition to 3.
                if (prev == position) {
                    item.setUpDown(!item.isUpDown())
                    adapter2.notifyItemChanged(position)
                } else {
                    adapter2.notifyItemChanged(prev)
                    adapter2.selectedPosition = position
                    adapter2.notifyItemChanged(position)
                }

                // The item is stored under the key isSort1 after the change and then posted, so
                // listeners receive the same item that was saved.
                SpUtils.put(item, "isSort1")
                EventBus.getDefault().post(
                    MessageEvent(obj = item)
                )

                popup.dismiss()
            }

            else -> {
                // Every kind other than 2 to 5, including 0 and 1, ends up here and needs a
                // SelectPhotoPopWindow target.
                val popup = target as SelectPhotoPopWindow
                val callback = popup.callback
                callback?.invoke(position)
                popup.dismiss()
            }
        }
    }

    // Firebase's heartbeat controller, built by the library's own component factory (its background executor).
    override fun create(container: ComponentContainer): Any? = DefaultHeartBeatController.component().factory.create(container)

    override fun onActivityResult(result: Any?) {
        // Expects a (path, id) Pair or null, and the result is dropped when no lifecycle scope
        // is available.
        val resultPair = result as Pair<*, *>?
        val fileAction = target as FileActionItem
        val scope = ActivityHolder.currentScope() ?: return
        scope.launch {
            ImportFileCoroutine(
                fileAction = fileAction,
                resultPair = resultPair
            ).run()
        }
    }

}
