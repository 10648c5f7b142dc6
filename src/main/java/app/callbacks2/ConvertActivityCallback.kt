/*
 * Handles one untyped callback value by the kind fixed at construction: kind 0 closes the
 * conversion screen, kind 1 decides whether to start loading, and other kinds start observing a
 * named WorkManager job.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.velnolix.basekt.widget.toolbar.CustomToolBar
import com.ralvalor.pdfeditorandriod.activity.PDFConvertActivity
import kotlinx.coroutines.launch

internal class ConvertActivityCallback(private val activity: PDFConvertActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if the value is not a CustomToolBar; the toolbar itself is not
                // used.
                value as CustomToolBar
                activity.finish()
            }
            1 -> {
                val canExecute = value as Boolean
                val p = activity.workName
                if (canExecute && !p.isNullOrEmpty()) {
                    activity.lifecycleScope.launch { ConvertFileLoader(activity).load() }
                } else {
                    activity.finish()
                }
            }
            else -> {
                if (value is List<*>) {
                    activity.convertJob = WorkInfoObserver(activity, value, 1)
                    // An empty list throws here; the first element's text names the unique work
                    // observed below.
                    activity.workName = value.first().toString()
                    WorkManager.getInstance(activity).getWorkInfosForUniqueWorkLiveData(activity.workName!!)
                        .observe(activity, activity.convertJob!!)
                }
                else {
                    activity.finish()
                }
            }
        }
    }
}
