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
import launcher.CoroutineLauncher
import utils.EventUtils
import app.util3.LogUtils
/**
 * Shortcut entry point; its actions are handled only in onNewIntent, never in onCreate.
 */
class ShortcutActivity : AppCompatActivity() {

    // Runs the scan flow.
    val shortcutRouter = FileActionItem(this)



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val excluded = ActionFactory(7, this)
        // Runs on every creation, whatever the launching intent's action.
        CoroutineLauncher.launch(lifecycleScope, null, PermissionCheckCoroutine(shortcutRouter,this,excluded,null), 3)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtils.debug("onNewIntent  $intent", null)
        // Scanning runs only when a scanner is present; otherwise this falls through to finish().
        if (intent != null && intent.action == "com.ralvalor.action.SCAN" && shortcutRouter.scannerHolder.scanner != null){
            EventUtils.logEvent("home_scanner", null)
            CoroutineLauncher.launch(lifecycleScope, null, ShortcutCoroutine(shortcutRouter,this,this,null), 3)
        } else if (intent != null && intent.action == "com.ralvalor.action.CREATE") {
            EventUtils.logEvent("home_create", null)
            val createPdf = CreateEmptyPdfAction()
            CoroutineLauncher.launch(lifecycleScope, null, ShortcutCoroutine(createPdf,this,this,null), 3)
        }else{
            finish()
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
