/*
 * Removes the auto-save copy of one file record from disk. invokeSuspend builds the path from the
 * FileTable id under the autoSave folder of FileStorage.diskDownDir and deletes it only if it
 * exists. create and invoke rebuild an instance around the same record for each run.
 */
package app.document;

import app.docs.FileStorage;
import com.ralvalor.pdfeditorandriod.db.table.FileTable;
import java.io.File;
import app.util3.c9_2;

/**
 * Suspend lambda that deletes the autoSave/&lt;id&gt;.pdf backup file for
 * the given FileTable.
 */
public final class DeleteAutoSaveContinuation extends eb.j_2 implements lb.p_2 {
    public final FileTable fileTable;

    public DeleteAutoSaveContinuation(FileTable fileTable, cb.f completion) {
        super(2, completion);
        this.fileTable = fileTable;
    }

    @Override
    public final cb.f create(Object scope, cb.f completion) {
        return new DeleteAutoSaveContinuation(this.fileTable, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteAutoSaveContinuation) this.create((ub.z) scope, (cb.f) completion)).invokeSuspend(ya.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        db.a_2 coroutineSuspended = db.a_2.COROUTINE_SUSPENDED;
        c9_2.b(result);

        try {
            FileTable fileTable = this.fileTable;
            // The path is diskDownDir/autoSave/<id>.pdf, so an id of 42 gives
            // .../autoSave/42.pdf.
            File autoSavePath = new File(FileStorage.diskDownDir + File.separator + "autoSave",
                    fileTable.getId() + ".pdf");
            // A record that has no backup file simply falls through without any delete call.
            if (autoSavePath.exists()) {
                autoSavePath.delete();
            }
        } catch (Throwable t) {
            c9_2.a(t);
        }

        return ya.k_2.a;
    }
}
