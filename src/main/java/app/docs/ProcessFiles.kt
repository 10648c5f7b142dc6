package app.docs

import androidx.appcompat.app.AppCompatActivity
import app.action2.ToolAction
import app.action2.execute
import com.ralvalor.pdfeditorandriod.db.table.FileTable

/** Runs the tool [action] on the one [file] in [activity]. */
suspend fun processFiles(action: ToolAction, file: FileTable, activity: AppCompatActivity) {
    action.execute(listOf(file), activity, null, null)
}
