/*
 * Handles shortcut launches. On create, a permission-check coroutine is launched with
 * `shortcutRouter`, and it is handed the `ActionFactory(7)` result to invoke. Later intents are
 * routed in `onNewIntent` by action: SCAN and CREATE each save a bundle key and launch a
 * `ShortcutCoroutine`, and anything else finishes the activity.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.action2.CreateEmptyPdfAction
import app.action2.FileActionItem
import app.action2.PermissionCheckCoroutine
import app.callbacks2.ActionFactory
import app.callbacks2.ShortcutCoroutine
import app.util3.saveBundle
import kotlinx.coroutines.launch
import app.util3.LogUtils
class ShortcutActivity : AppCompatActivity() {

    // Runs the scan flow.
    val shortcutRouter = FileActionItem(this, null)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val excluded = ActionFactory(7, this)
        // The factory result is only invoked from inside the lambda given to
        // `PermissionCheckCoroutine`. The launch is cancelled if the activity is destroyed.
        lifecycleScope.launch { PermissionCheckCoroutine(shortcutRouter, this@ShortcutActivity) { excluded() }(this) }
    }

    /**
     * This runs only for intents delivered to an already running instance, not for the one that
     * created it.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LogUtils.debug("onNewIntent  $intent", null)
        // The cast runs only for the SCAN action, thanks to short-circuiting, and throws if
        // `state` is another type. With a null binder the check falls through, and a SCAN intent
        // ends up at `finish()`.
        if (intent != null && intent.action == "com.ralvalor.action.SCAN" && (shortcutRouter.state as scanner.CoroutineAction).binder != null){
            saveBundle("home_scanner", null)
            lifecycleScope.launch { ShortcutCoroutine(shortcutRouter, this@ShortcutActivity, this@ShortcutActivity) }
        } else if (intent != null && intent.action == "com.ralvalor.action.CREATE") {
            saveBundle("home_create", null)
            val createPdf = CreateEmptyPdfAction()
            // CREATE builds a fresh `CreateEmptyPdfAction` for each intent instead of using
            // `shortcutRouter`.
            lifecycleScope.launch { ShortcutCoroutine(createPdf, this@ShortcutActivity, this@ShortcutActivity) }
        }else{
            finish()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
