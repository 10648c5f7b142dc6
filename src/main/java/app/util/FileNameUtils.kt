package app.util

import java.io.File

/** Free names for a file or folder that is moved: "a.pdf" becomes "a(1).pdf", "Work" becomes "Work(1)". */
object FileNameUtils {

    fun uniqueDir(path: String): File = unique(File(path).parentFile, File(path).name, "")

    fun uniqueFile(dirPath: String, name: String): File {
        val dot = name.lastIndexOf('.').let { if (it < 0) name.length else it }
        return unique(File(dirPath), name.substring(0, dot), name.substring(dot))
    }

    private fun unique(dir: File?, mainName: String, suffix: String): File {
        var file = File(dir, mainName + suffix)
        var i = 1
        while (file.exists()) file = File(dir, "$mainName(${i++})$suffix")
        return file
    }
}
