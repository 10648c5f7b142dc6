package app.document;

import app.base2.ViewModelRegistry;
import app.task.TaskSettings;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

/**
 * ViewModel for PDF editing. Holds the {@link TaskSettings}, the active
 * {@link PDFView}, and a reference to the {@link FileTable} row.
 */
public final class EditorViewModel extends ViewModelRegistry {
    public final TaskSettings settings;
    /**
     * pdfView and fileTable stay null until a caller assigns them.
     */
    public PDFView pdfView;
    public FileTable fileTable;

    public EditorViewModel() {
        TaskSettings taskSettings = new TaskSettings();
        // Every new instance starts with settings enabled.
        taskSettings.enabled = true;
        settings = taskSettings;
    }
}
