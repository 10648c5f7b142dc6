package app.document;

import app.base2.ViewModelRegistry;
import app.task.TaskSettings;
import com.ralvalor.pdf.view.PDFView;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;

/**
 * ViewModel for the AI chat. Holds the {@link TaskSettings}, the active
 * {@link PDFView}, and a reference to the {@link FileTable} row.
 */
public final class AiChatViewModel extends ViewModelRegistry {
    public final TaskSettings settings;
    /**
     * pdfView and fileTable stay null until a caller assigns them.
     */
    public PDFView pdfView;
    public FileTable fileTable;

    public AiChatViewModel() {
        TaskSettings taskSettings = new TaskSettings();
        // Every new instance starts with settings enabled.
        taskSettings.enabled = true;
        settings = taskSettings;
    }
}
