package app.callbacks2

import android.content.Context
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import app.lambdas.ActivityCallback
import app.lambdas.ToolCallback
import app.action2.ToolAction

suspend fun ShortcutCoroutine(
    helper: ToolAction,
    context: Context,
    activity: com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
) {
    // Runs the tool with null as its first argument. The shortcut activity is passed only inside
    // the ActivityCallback.
    helper.execute(
        null,
        context,
        ToolCallback(10),
        ActivityCallback(9, activity)
    )
}
