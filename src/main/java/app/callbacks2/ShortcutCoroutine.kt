package app.callbacks2

import android.content.Context
import com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
import app.callbacks.BindingAction
import app.callbacks.SignerActionHandler
import app.action2.ToolAction
import app.action2.execute

suspend fun ShortcutCoroutine(
    helper: ToolAction,
    context: Context,
    activity: com.ralvalor.pdfeditorandriod.activity.ShortcutActivity
) {
    // Runs the tool with null as its first argument. The shortcut activity is passed only inside
    // the SignerActionHandler.
    helper.execute(
        null,
        context,
        { BindingAction(10)(it) },
        { SignerActionHandler(9, activity)(it) }
    )
}
