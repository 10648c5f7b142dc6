/*
 * initView wires the part list and the password panel, then calls load(null). load opens the
 * document on the IO dispatcher and then, on the main thread, either lists its parts or handles
 * the failure. A password error shows the panel or a toast; any other error closes the activity.
 * showPart marks the chosen part and shows its text.
 */
package org.caldavan

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.FileRepository
import app.util3.ViewUtils
import app.util3.showToast
import com.ralvalor.pdfeditorandriod.R
import com.ralvalor.pdfeditorandriod.utils.file.DocFile
import com.velnolix.basekt.base.KndBaseDbActivity
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import office.PartItem
import org.caldavan.databinding.ActivityMainOfficeBinding
import org.libreoffice.kit.Document

/**
 * Previews an office or text document: DocFile starts it with the file's share uri and "fileId", a
 * home-screen shortcut with its docapp uri. The parts (sheets, slides) are listed below and the
 * chosen one is shown; an encrypted document asks for its password first.
 */
class LibreOfficeMainActivity : KndBaseDbActivity<ActivityMainOfficeBinding>() {
    /**
     * Starts empty and is filled by each successful load.
     */
    private val partAdapter = PartViewAdapter(emptyList(), R.layout.part_item_layout)
    private var document: Document? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.bottomRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mDataBind.bottomRecyclerView.adapter = partAdapter
        partAdapter.setOnItemClickListener { _, _, position -> showPart(position) }
        with(mDataBind.passwordBinding) {
            // Unlocking reloads the whole document with the typed password.
            unlockView.setOnClickListener { load(passwordEditText.text.toString()) }
            visibilityToggle.setOnClickListener {
                // While the toggle is selected the password is shown as plain text.
                it.isSelected = !it.isSelected
                passwordEditText.transformationMethod =
                    if (it.isSelected) null else PasswordTransformationMethod.getInstance()
            }
        }
        // The password panel stays hidden until a load asks for a password.
        ViewUtils.hide(mDataBind.nestedScrollView)
        load(null)
    }

    private fun load(password: String?) = lifecycleScope.launch {
        val result = withContext(Dispatchers.IO) {
            runCatching {
                val uri = intent.data!!
                // A docapp uri whose last segment is 42 gives shortcut id 42. Any other scheme or
                // segment gives null.
                val shortcutId = uri.lastPathSegment?.toLongOrNull()?.takeIf { uri.scheme == "docapp" }
                // Without a shortcut and without the extra, the lookup uses -1, and the row may be
                // null.
                val table = FileRepository.getById(shortcutId ?: intent.getLongExtra("fileId", -1L))
                // A shortcut needs its row. A missing row throws, which leads to the error toast
                // and finish.
                val source = if (shortcutId != null) DocFile().getShareUri(table!!)!! else uri
                val name = table?.name ?: uri.lastPathSegment.orEmpty()
                // The stream is closed as soon as Document.load returns or throws.
                name to contentResolver.openInputStream(source)!!.use { Document.load(it, name, password) }
            }
        }
        result.onSuccess { (name, opened) ->
            setBaseTitle(name)
            ViewUtils.hide(mDataBind.nestedScrollView)
            document = opened
            partAdapter.submitList(opened.partNames.mapIndexed { index, part -> PartItem(index, part) })
            showPart(0)
        }.onFailure {
            when {
                // Any failure other than a password one ends the activity. A missing file gets its
                // own message.
                it !is Document.PasswordException -> {
                    showToast(if (it is FileNotFoundException) R.string.file_not_exist else R.string.error)
                    finish()
                }
                // A wrong password shows a toast and leaves the panel open for another try.
                password != null -> showToast(R.string.password_error)
                else -> ViewUtils.show(mDataBind.nestedScrollView)
            }
        }
    }

    private fun showPart(part: Int) {
        partAdapter.selectedId = part
        partAdapter.notifyDataSetChanged()
        // With no document the text view is cleared.
        mDataBind.layerView.text = document?.getPartText(part)
    }
}
