package app.callbacks2

import com.ralvalor.pdfeditorandriod.activity.ImagePreViewActivity
import kotlinx.coroutines.CoroutineScope

class ImagePreViewLoader(
    val activity: ImagePreViewActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses the activity's current intent, which setIntent may have replaced.
        activity.resolveIntentUris(activity.intent)
    }
}
