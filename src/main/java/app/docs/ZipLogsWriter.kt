/*
 * Packs the given files into a temporary zip created in controller.feedbackDir and stores it in
 * controller.cameraFile, which FeedbackSubmitter sends as the attachment and deletes. Each file
 * becomes one deflated entry named by its bare file name. Two inputs with the same name make
 * putNextEntry throw ZipException.
 */
package app.docs

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 压缩文件到ZIP
 *
 * 使用DEFLATED算法压缩，压缩级别为5
 * 文件名作为条目名
 * 输出流经过CRC32校验流
 *
 * @param files 要压缩的文件列表
 */
suspend fun ZipLogsWriter(controller: FeedbackController, files: List<File>) {
    // 创建临时ZIP文件
    val tempFile = File.createTempFile("feedback", ".zip", controller.feedbackDir)
    // deleteOnExit covers a file left behind if the submitter's delete is never reached.
    tempFile.deleteOnExit()  // 虚拟机退出时删除
    // The reference is set before any writing, so a failure partway through still leaves the
    // partial file referenced for later deletion.
    controller.cameraFile = tempFile  // 保存文件引用

    // 创建ZIP输出流
    ZipOutputStream(CheckedOutputStream(FileOutputStream(tempFile), CRC32())).use { zipOut ->
    zipOut.setMethod(ZipOutputStream.DEFLATED)  // 使用DEFLATED压缩算法
    zipOut.setLevel(5)  // 设置压缩级别为5

    // 遍历文件列表，逐个添加到ZIP
    files.forEach {
        // 打开文件输入流
        FileInputStream(it).use { fileInputStream ->

        // 创建ZIP条目，条目名为文件名
        zipOut.putNextEntry(
            ZipEntry(
                it.name
            )
        )

        // 读取文件内容并写入ZIP输出流
        // 缓冲区大小：1024 * 1024 * 10字节（10MB）
        val buffer = ByteArray(1024 * 1024 * 10)
        var length: Int
        while (true) {
            // read returns -1 at end of file. Each chunk of up to 10 MB is written as it is read,
            // so a 25 MB file takes three writes.
            length = fileInputStream.read(buffer)
            if (length == -1) {
                break
            }
            zipOut.write(buffer, 0, length)
        }

        // 关闭当前条目和流
        zipOut.closeEntry()
        fileInputStream.close()
        }
    }

    // 完成压缩，关闭输出流
    zipOut.finish()
    zipOut.close()
    }
}
