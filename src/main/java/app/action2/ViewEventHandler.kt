package app.action2

import com.chad.library.adapter4.BaseQuickAdapter
import org.greenrobot.eventbus.EventBus
import android.content.Context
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
import java.util.concurrent.Executor

/**
 * kind picks how target is cast in each callback, so a target of the wrong type throws
 * ClassCastException.
 */
class ViewEventHandler(
    val kind: Int,
    val target: Any
) : ActivityResultCallback<Any?>, s5.d_2, BaseQuickAdapter.OnItemClickListener<Any> {

    /**
     * Kinds 2 to 5 map to fixed popups, and any other kind is treated as a SelectPhotoPopWindow.
     * Each branch dismisses its popup after the callback.
     */
    override fun onClick(
        adapter: BaseQuickAdapter<Any, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            2 -> {
                val popup = target as PdfOptionsPopup
                popup.onModeChanged?.let {
                    val mode = popup.adapter.getItem(position)
                    // A null item throws here, before the popup is dismissed.
                    it(mode!!)
                }
                popup.dismiss()
            }

            3 -> {
                val popup = target as PdfMoreMenuPopup
                popup.onSelected?.let {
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

                // Tapping the selected sort row flips its direction; tapping another row moves the
                // selection and redraws both rows.
                if (prev == position) {
                    item.setUpDown(!item.isUpDown())
                    adapter2.notifyItemChanged(position)
                } else {
                    adapter2.notifyItemChanged(prev)
                    adapter2.selectedPosition = position
                    adapter2.notifyItemChanged(position)
                }

                // Saved and broadcast on every tap, including a direction flip.
                SpUtils.put(item, "isSort1")
                EventBus.getDefault().post(
                    MessageEvent(obj = item)
                )

                popup.dismiss()
            }

            else -> {
                val popup = target as SelectPhotoPopWindow
                val callback = popup.callback
                callback?.invoke(position)
                popup.dismiss()
            }
        }
    }

    override fun i(container: n9.d_2): Any {
        return z5.c(
            container.a(Context::class.java),
            container.a(m5.g_2::class.java).c(),
            container.q(z5.d_2::class.java),
            container.e(h6.b_2::class.java),
            container.b(target as s5.t_2<*>) as Executor
        )
    }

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
