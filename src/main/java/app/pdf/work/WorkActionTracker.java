/*
 * Stops the WorkManager unique work named after a file's id, then saves a bundle under a key
 * chosen from the file's WorkerAction: the action code 0 to 3 picks the prefix and state -1 picks
 * Delete over Cancel. The two steps run in separate try blocks, so a failure in cancelling still
 * lets the key be saved.
 */
package app.pdf.work;

import android.os.Bundle;

import androidx.work.WorkManager;

import app.base2.AppContext;
import app.util3.PreferenceKt;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import com.ralvalor.pdfeditorandriod.db.table.WorkerAction;

/**
 * Cancels running file-processing work and reports the corresponding event.
 */
public abstract class WorkActionTracker {

    /**
     * Cancels the unique work associated with {@code file} and reports a cancel/delete
     * event based on the work action type. Exceptions are caught.
     *
     * @param file the {@link FileTable} whose work should be cancelled
     */
    public static void cancelWorkAndLog(FileTable file) {
        try {
            // The unique work name is the id as text, e.g. id 42 cancels the work named "42".
            WorkManager.getInstance(AppContext.get()).cancelUniqueWork(String.valueOf(file.getId()));
        } catch (Throwable e) {
            // The throwable is wrapped and the value discarded, so execution moves on to the
            // second block.
            kotlin.ResultKt.createFailure(e);
        }
        try {
            WorkerAction action = file.getWorkerAction();
            // A null WorkerAction or action gives a null code, and then none of the branches below
            // match, so nothing is saved; any code outside 0 to 3 likewise saves nothing.
            Integer actionType = action != null ? action.getAction() : null;
            Bundle bundle = null;
            if (actionType != null && actionType == 0) {
                WorkerAction wa = file.getWorkerAction();
                // A missing WorkerAction or any state other than -1 counts as Cancel; e.g. action
                // 0 with state -1 saves combine_pdfDelete.
                if (wa == null || wa.getState() != -1) {
                    PreferenceKt.saveBundle("combine_pdfCancel", null);
                } else {
                    PreferenceKt.saveBundle("combine_pdfDelete", null);
                }
            } else if (actionType != null && actionType == 1) {
                WorkerAction wa = file.getWorkerAction();
                if (wa == null || wa.getState() != -1) {
                    PreferenceKt.saveBundle("compress_pdfCancel", null);
                } else {
                    PreferenceKt.saveBundle("compress_pdfDelete", null);
                }
            } else if (actionType != null && actionType == 2) {
                WorkerAction wa = file.getWorkerAction();
                // For actions 2 and 3 the bundle carries the WorkerAction's type under "type"; for
                // 0 and 1 it stays null.
                String type = wa != null ? wa.getType() : null;
                // The bundle is only attached when a type is known
                if (type != null) {
                    bundle = new Bundle();
                    bundle.putString("type", type);
                }
                // Same choice as above written the other way round: only a present WorkerAction
                // with state -1 takes Delete.
                if (wa != null && wa.getState() == -1) {
                    PreferenceKt.saveBundle("convert_to_pdfDelete", bundle);
                } else {
                    PreferenceKt.saveBundle("convert_to_pdfCancel", bundle);
                }
            } else if (actionType != null && actionType == 3) {
                WorkerAction wa = file.getWorkerAction();
                String type = wa != null ? wa.getType() : null;
                if (type != null) {
                    bundle = new Bundle();
                    bundle.putString("type", type);
                }
                if (wa != null && wa.getState() == -1) {
                    PreferenceKt.saveBundle("pdf_convertDelete", bundle);
                } else {
                    PreferenceKt.saveBundle("pdf_convertCancel", bundle);
                }
            }
        } catch (Throwable e2) {
            kotlin.ResultKt.createFailure(e2);
        }
    }
}
