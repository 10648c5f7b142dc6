package app.ui.constants

import text.regex.StringUtils2
import java.io.File
import java.io.FilenameFilter

class VersionFileFilter : FilenameFilter {
    // Accept only files ending with ".version"
    override fun accept(dir: File?, name: String?): Boolean {
        // A null name throws instead of being rejected.
        return StringUtils2.endsWith(name!!, ".version", false)
    }
}
