package app.ui.constants

import java.io.File
import java.io.FilenameFilter

class VersionFileFilter : FilenameFilter {
    // Accept only files ending with ".version"
    override fun accept(dir: File?, name: String?): Boolean {
        // A null name throws instead of being rejected.
        return name!!.endsWith(".version", false)
    }
}
