/*
 * Turns the intent that opened the screen into an image to show: resolveIntentUris picks a loader
 * for a library row, a docapp shortcut, a multiple share or a single uri, and finishes the screen
 * when none applies. Loading starts in lifecycleScope from initView and again from onNewIntent,
 * and loadFileTable fills the toolbar and the image for a known row.
 */
package com.ralvalor.pdfeditorandriod.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.callbacks.SignerActionHandler
import app.callbacks2.ImageLoadErrorListener
import app.callbacks2.ImagePreViewLoader
import app.callbacks2.ImagePreviewLoadTask
import app.callbacks2.ImagePreviewLoader
import app.callbacks2.imagePreviewCoroutine
import app.callbacks2.loadImagePreviews
import app.util3.ToolBarUtils
import app.util3.ViewUtils
import com.bumptech.glide.Glide
import com.velnolix.basekt.base.KndBaseDbActivity
import com.ralvalor.pdfeditorandriod.databinding.ActivityImagePreviewBinding
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Shows one image of the library, or registers the images shared to the app (job 22). */
class ImagePreViewActivity : KndBaseDbActivity<ActivityImagePreviewBinding>() {
    var openedFromExternal = false

    override fun initView(savedInstanceState: Bundle?) {
        lifecycleScope.launch { ImagePreViewLoader(this@ImagePreViewActivity)(this) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This must come before the launch because sharedUris and addImages read the activity's
        // intent; without it, a second share would load the old list.
        setIntent(intent)
        lifecycleScope.launch { imagePreviewCoroutine(this@ImagePreViewActivity, intent) }
    }

    suspend fun handleIntent(intent: Intent) = resolveIntentUris(intent)

    /** "files" (a library row), a docapp://open.doc/<id> shortcut, or the uris of a VIEW/SEND intent. */
    suspend fun resolveIntentUris(intent: Intent?) {
        val files = intent?.getParcelableExtra<FileTable>("files")
        val uri = intent?.data ?: intent?.getParcelableExtra(Intent.EXTRA_STREAM)
        val id = uri?.takeIf { it.scheme == "docapp" }?.lastPathSegment?.toLongOrNull()
        when {
            files != null -> ImagePreviewLoadTask(files, this).run()
            id != null -> ImagePreviewLoadTask(FileTable(id = id), this).run()
            // This is checked before the single-uri branch so that a multiple share loads its
            // whole list; coroutineScope does not return until every child started in it has
            // finished.
            intent?.action == Intent.ACTION_SEND_MULTIPLE -> coroutineScope {
                loadImagePreviews(this, sharedUris())
            }
            uri != null -> ImagePreviewLoader(uri.scheme == "content", uri, this).load()
            else -> finish()
        }
    }

    fun sharedUris(): List<Uri> = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM).orEmpty()

    fun loadFileTable(table: FileTable) {
        ViewUtils.show(mToolbar)
        with(ToolBarUtils) { mToolbar.setupToolbar(table.name ?: "") { SignerActionHandler(8, this@ImagePreViewActivity)(it) } }
        // Uses the row's uri and falls back to its path when the uri is null.
        Glide.with(this).load(table.uri ?: table.path).listener(ImageLoadErrorListener(this, 0)).into(mDataBind.imageView)
    }

    companion object {
        const val defaultState = 0
        fun loadFileTable(activity: ImagePreViewActivity, table: FileTable) = activity.loadFileTable(table)
        fun addImages(activity: ImagePreViewActivity) = activity.lifecycleScope.launch { activity.loadImagePreviews(this, activity.sharedUris()) }
    }
}
