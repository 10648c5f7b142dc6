/*
 * Resolves a file to a shareable URI and reports it through block as record id, URI and local file
 * or null. The branch is chosen from fileId, isContent and the URI scheme. Each branch looks the
 * record up through FileRepository. A record with a local path is exposed through FileProvider
 * under the app's fileProvider authority. shareTable holds the path-or-fallback choice used by the
 * first branch and by docapp records without a path.
 */
package app.docs

import android.net.Uri
import androidx.core.content.FileProvider
import app.base2.AppContext
import app.repository.FileRepository
import com.ralvalor.pdfeditorandriod.db.table.FileTable
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取文件的分享URI并通过回调返回
 *
 * 处理逻辑：
 * 1. 如果文件ID有效，从数据库获取文件并分享
 * 2. 如果需要导入URI，先在IO线程导入，再按得到的文件ID分享
 * 3. 如果URI是docapp类型，从路径中解析文件ID，从数据库获取文件并分享
 * 4. 其他情况，创建新文件记录后回调
 *
 * @param fileId 文件ID，-1表示没有文件ID
 * @param isContent 为true时先在IO线程导入该URI
 * @param uri 文件URI
 * @param block 回调函数，参数为：文件ID、分享URI、本地文件
 */
suspend fun ShareFileSuspend(
    fileId: Long,
    isContent: Boolean,
    uri: Uri,
    block: ((Long, Uri, File?) -> Unit)?
) {
    // Branch order sets priority: a valid fileId wins over isContent and the URI scheme, and
    // isContent wins over a docapp scheme.
    when {
        // 场景1：文件ID有效，直接从数据库获取并分享
        fileId != -1L -> {
            // If no record matches fileId, block is never called.
            val localFile = FileRepository.getById(fileId)
            if (localFile != null) {
                // 更新文件记录
                FileRepository.update(localFile)
                shareTable(localFile, uri, block)
            }
        }

        // 场景2：在IO线程导入URI，再按得到的文件ID分享
        isContent -> {
            // UriImportToHolder writes the imported record id into temp.element, and a null id
            // after the IO step ends the function without calling block.
            val temp = Ref.ObjectRef<Long?>()
            withContext(Dispatchers.IO) {
                UriImportToHolder(uri, temp).run()
            }
            val id = temp.element ?: return
            val localFile = FileRepository.getById(id)
            if (localFile != null) {
                // Unlike the first and docapp branches, this one does not pass the record to
                // FileRepository.update before sharing.
                val shareFile = File(localFile.path!!)
                if (block != null) {
                    val authority = "com.ralvalor.pdfeditorandriod.fileProvider"
                    val shareUri = FileProvider.getUriForFile(AppContext.get(), authority, shareFile)
                    block.invoke(localFile.id, shareUri, shareFile)
                }
            }
        }

        // 场景3：从docapp URI获取文件并分享
        uri.scheme == "docapp" -> {
            // Example: a docapp path ending in /42 gives id 42. A last segment that is not a
            // number, or an id with no record, returns without calling block.
            val id = uri.path?.substringAfterLast("/")?.toLongOrNull() ?: return
            val localFile = FileRepository.getById(id) ?: return
            // 更新文件记录
            FileRepository.update(localFile)
            // A record without a path falls back to shareTable, which passes the record's own URI,
            // or the incoming one, with a null file.
            if (localFile.path == null) return shareTable(localFile, uri, block)
            val shareFile = File(localFile.path!!)
            if (block != null) {
                val authority = "com.ralvalor.pdfeditorandriod.fileProvider"
                val shareUri = FileProvider.getUriForFile(AppContext.get(), authority, shareFile)
                block.invoke(localFile.id, shareUri, shareFile)
            }
        }

        // 场景4：其他情况，创建新文件记录后回调
        else -> {
            // Any other URI gets a new record, and block receives its id with the original uri and
            // a null file.
            val table = FileTable(uri = uri)
            val id = FileRepository.insert(table)
            val localFile = FileRepository.getById(id)
            if (localFile != null) block?.invoke(localFile.id, uri, null)
        }
    }
}

/**
 * 分享文件表项
 *
 * 如果文件有本地路径，使用FileProvider生成分享URI
 * 如果没有本地路径，使用文件记录的URI
 *
 * @param file 文件记录
 * @param uri 原始URI（作为fallback）
 * @param block 回调函数
 */
private fun shareTable(
    file: FileTable,
    uri: Uri,
    block: ((Long, Uri, File?) -> Unit)?
) {
    val filePath = file.path
    // Example: a path of /a/b.pdf yields a FileProvider content URI for that file. With no path,
    // file.uri is used, or the passed uri if that is null too.
    if (filePath != null) {
        // 文件有本地路径，使用FileProvider生成分享URI
        val shareFile = File(filePath)
        val authority = "com.ralvalor.pdfeditorandriod.fileProvider"
        val shareUri = FileProvider.getUriForFile(AppContext.get(), authority, shareFile)
        block?.invoke(file.id, shareUri, shareFile)
    } else {
        // 没有本地路径，使用文件记录自身的URI
        block?.invoke(file.id, file.uri ?: uri, null)
    }
}
