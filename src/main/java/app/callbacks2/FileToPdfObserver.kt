/*
 * Reacts to values from the file-to-PDF flow by type code: type 0 takes a Boolean and either
 * starts loading or closes the activity, type 1 takes a work id and starts watching that unique
 * WorkManager job, and any other type or value closes the activity.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import com.ralvalor.pdfeditorandriod.activity.FileToPdfActivity
import kotlinx.coroutines.launch

class FileToPdfObserver(val activity: FileToPdfActivity, val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type)
        {
            0 ->
            {
                val isPdf = value as Boolean
                if (isPdf && !activity.workName.isNullOrEmpty()) {
                    activity.lifecycleScope.launch { fileToPdfLoadCoroutine(activity) }
                } else{
                    activity.finish()
                }
            }
            1 ->
            {
                when (value) {
                    is Long -> {
                        activity.workInfoObserver = WorkInfoObserver(activity, value, 0)
                        // Both fields are set before the lookup below because its two !! reads
                        // depend on them; the observation ends with the activity's lifecycle.
                        activity.workName = value.toString()
                        val workInfos = WorkManager.getInstance(activity)
                            .getWorkInfosForUniqueWorkLiveData(activity.workName!!)
                        workInfos.observe(activity, activity.workInfoObserver!!)
                    }
                    else -> {
                        activity.finish()
                    }
                }
            }
            else ->
            {
                activity.finish()
            }
        }
    }
}
