/*
 * Formats messages and forwards them to XLog, prefixing plain messages with the calling file, line
 * and method, which are found by walking the current thread's stack. log chooses the tag and stack
 * depth, and printLog routes by type: standard Android levels and unknown types get the position
 * header, 7 pretty-prints JSON, 8 pretty-prints XML, and Throwables go to XLog's error call.
 * buildLogInfo returns a tag, message and header array that printLog reads by index. Failures
 * while building or logging are swallowed.
 */
package app.log

import android.util.Log
import app.base2.AppContext
import com.elvishew.xlog.XLog
import com.elvishew.xlog.internal.Platform
import com.elvishew.xlog.internal.SystemCompat
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

object LogDispatcher {
    /**
     * Evaluated on the object's first use, so touching LogDispatcher calls AppContext.get() and
     * reads filesDir.
     */
    val sLogDir = AppContext.get().filesDir.path + File.separator + "xlog"
    /**
     * When false, buildLogInfo returns a null tag for every call.
     */
    const val DEBUG = true
    var enabled = true

    // The last argument of printLog is the stack depth of the caller whose position is reported.
    fun log(t: Any?, tag: String?, logType: Int) {
        // A null or empty tag falls back to the caller's file name; with no object, the literal
        // "execute" is logged.
        if (tag.isNullOrEmpty()) {
            if (t != null) printLog(logType, null, 7, t)
            else printLog(logType, null, 7, "execute")
        } else {
            // With a tag but no object, the tag text itself becomes the message, and the file name
            // is used as the tag.
            if (t != null) printLog(logType, tag, 6, t)
            else printLog(logType, null, 7, tag)
        }
    }

    fun printLog(logType: Int, tagStr: String?, stackIndex: Int, obj: Any?) {
        // While enabled is false, every call returns before the stack is read.
        if (!enabled) return
        val logInfo = runCatching {
            val info = buildLogInfo(obj, tagStr, stackIndex)
            // Throwables are logged at error level, with the position header as the message, and
            // skip the type switch below.
            if (obj is Throwable) {
                // XLog's builder throws "Do you forget to initialize XLog?" before XLog.init.
                XLog.tag(info[0]).e(info[2], obj)
                // runCatching is inline, so this return leaves printLog itself, not just the
                // lambda.
                return
            }
            info
        }.getOrElse { return }
        runCatching {
            val tag = logInfo[0]
            var msg = logInfo[1]
            val headString = logInfo[2]
            when (logType) {
                // Levels 2 to 6 keep the computed tag and get the position header prepended to the
                // message.
                Log.ERROR, Log.INFO, Log.DEBUG, Log.VERBOSE, Log.WARN -> {
                    val saveMsg = "$headString$msg"
                    // Messages below the configured log level are dropped by the logger.
                    XLog.tag(tag).build().log(logType, saveMsg)
                }
                // JSON
                7 -> {
                    val logger = XLog.tag(tag).build()
                    // JSON and XML are always logged at level 3, which equals Log.DEBUG. The
                    // position header is not prepended for them.
                    // Strings made only of spaces or control characters count as empty.
                    if (msg != null && msg.trim { it <= ' ' }.isNotEmpty()) {
                        try {
                            // Indents 4 spaces per level; for example, {"a":1} becomes three
                            // lines, with "a" indented four spaces.
                            if (msg.startsWith("{")) {
                                msg = JSONObject(msg).toString(4)
                            } else if (msg.startsWith("[")) {
                                msg = JSONArray(msg).toString(4)
                            } else {
                                // Text that is neither an object nor an array is logged unchanged
                                // after the warning.
                                Platform.get().warn("JSON should start with { or [")
                            }
                        } catch (e: Exception) {
                            // On a parse error, the raw text is logged as it was given.
                            Platform.get().warn(e.message)
                        }
                    } else {
                        Platform.get().warn("JSON empty.")
                        msg = ""
                    }
                    logger.log(3, msg)
                }
                // XML
                8 -> {
                    val logger = XLog.tag(tag).build()
                    if (msg != null && msg.trim { it <= ' ' }.isNotEmpty()) {
                        try {
                            // An identity Transformer reparses the text and writes it back out
                            // indented, 4 spaces per level.
                            val xmlInput = StreamSource(StringReader(msg))
                            val xmlOutput = StreamResult(StringWriter())
                            val transformer = TransformerFactory.newInstance().newTransformer()
                            transformer.setOutputProperty(OutputKeys.INDENT, "yes")
                            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", 4.toString())
                            transformer.transform(xmlInput, xmlOutput)
                            // Inserts a line break after the first '>', which closes the XML
                            // declaration the transformer writes by default, so the root element
                            // starts on its own line.
                            msg = xmlOutput.writer.toString().replaceFirst(">", ">" + SystemCompat.lineSeparator)
                        } catch (e: Exception) {
                            // Malformed XML is logged in its raw form.
                            Platform.get().warn(e.message)
                        }
                    } else {
                        Platform.get().warn("XML empty.")
                        msg = ""
                    }
                    logger.log(3, msg)
                }
                else -> {
                    val saveMsg = "$headString$msg"
                    // Unknown types go through XLog's global logger, so the computed tag is not
                    // applied.
                    XLog.log(logType, saveMsg)
                }
            }
        }
    }

    fun buildLogInfo(obj: Any?, tagStr: String?, stackIndex: Int): Array<String?> {
        val stackTrace = Thread.currentThread().stackTrace
        // Clamps the depth to the last frame, so a short stack reports that frame instead of
        // throwing.
        val targetStackIndex = minOf(stackIndex, stackTrace.size - 1)
        val targetElement = stackTrace[targetStackIndex]
        var fileName = targetElement.className
        // Uses .java only when the frame's source file name ends with it; an unknown source name
        // gives .kt.
        val fileViewSuffix = if (targetElement.fileName?.endsWith(".java", false) == true) ".java" else ".kt"
        // Example: class app.ui.MainActivity$onCreate$1 gives MainActivity$onCreate$1.kt, then
        // MainActivity.kt after the $ split below.
        val fileNames = fileName.split(".").toTypedArray()
        if (fileNames.isNotEmpty()) {
            fileName = fileNames[fileNames.size - 1] + fileViewSuffix
        }
        if (fileName.contains("$")) {
            fileName = fileName.split("$").toTypedArray()[0] + fileViewSuffix
        }
        val methodName = targetElement.methodName
        // Negative line numbers, which mark unknown or native frames, become 0.
        val lineNumber = if (targetElement.lineNumber >= 0) targetElement.lineNumber else 0
        var tag: String? = tagStr ?: fileName
        // An empty tag falls back to "XLog".
        if (DEBUG && tag.isNullOrEmpty()) {
            tag = "XLog"
        } else if (!DEBUG) {
            tag = null
        }
        val icon = when {
            // Objects other than String are logged using their toString() text.
            obj == null -> "Log with null object"
            obj is String -> obj
            else -> obj.toString()
        }
        val headString = "[ ($fileName:$lineNumber)#$methodName ] "
        // The order is fixed: printLog reads index 0 as the tag, 1 as the message and 2 as the
        // header.
        return arrayOf(tag, icon, headString)
    }
}
