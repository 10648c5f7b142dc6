/*
 * After pages are extracted, registers the file named in fileName through refreshAllFiles on the
 * IO dispatcher. Then, back on the caller's context, it passes a key to saveBundle and shows the
 * success toast.
 */
package app.dormeno

import app.util3.saveBundle
import com.ralvalor.pdfeditorandriod.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.showToast

internal suspend fun extractPages(
    fileName: Ref.ObjectRef<String>
) {
    withContext(
        Dispatchers.IO
    ) { refreshAllFiles(fileName) }
    saveBundle(
        "dormeNo_extract", null
    )
    showToast(
        R.string.extract_pages_success
    )
}
