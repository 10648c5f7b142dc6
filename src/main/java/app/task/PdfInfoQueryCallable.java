/*
 * One Callable serves several Room operations: the types of dao and arg depend on kind and are
 * cast only inside call, so the constructor checks nothing. The kind 5 path hands the whole list
 * to the file DAO's fileDeletion helper and answers Unit. The other write kinds run between
 * beginTransaction and endTransaction on the PageLoader's database. Kind 6 runs the given query
 * and maps only its first row to a PdfInfo.
 */
package app.task;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import app.db.dao.PageLoader;
import app.db.dao.PdfInfoDao;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * CoroutinesRoom.execute body: kind 5 updates a list of file rows, kind 6 maps the first pdfInfo
 * row of a query (or null), kind 4 inserts an aiSummery row; any other kind inserts a list of
 * aiChatAnalyze rows in one transaction.
 */
public final class PdfInfoQueryCallable implements Callable {
    public final int kind;
    public final Object dao;
    public final Object arg;

    /**
     * The caller must pair kind with a dao and arg of matching types; a mismatch surfaces as a
     * ClassCastException in call, not here.
     */
    public PdfInfoQueryCallable(int kind, Object dao, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        if (kind == 5) {
            // AddToFavoritesAction: the file rows updated (their starred flag) through the file DAO
            ((app.db.dao.FileRepository) dao).fileDeletion.handleMultiple((List) arg);
            return kotlin.Unit.INSTANCE;
        }
        // Every kind other than 5 and 6 reaches this branch, so an unknown kind is treated as a
        // list insert.
        if (kind != 6) {
            PageLoader pageLoader = (PageLoader) dao;
            pageLoader.database.beginTransaction();
            try {
                if (kind == 4) pageLoader.summeryInsertAdapter.insert((app.model.AiSummery) arg);
                else pageLoader.insertAdapter.insert((List) arg);
                // If insert throws, this line is skipped and endTransaction in the finally rolls
                // the insert back.
                pageLoader.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                pageLoader.database.endTransaction();
            }
        }
        // Kind 6 takes ownership of the query: it is released in the finally even when mapping
        // fails.
        RoomSQLiteQuery query = (RoomSQLiteQuery) arg;
        Cursor c = DBUtil.query(((PdfInfoDao) dao).database, query, false, null);
        try {
            // An empty result answers null; rows after the first are ignored.
            if (!c.moveToFirst()) {
                return null;
            }
            // Nullable columns map SQL NULL to null, while the others are read directly; time
            // holds epoch milliseconds for the Date.
            return new PdfInfo(
                    c.isNull(col(c, "pdf_version")) ? null : c.getString(col(c, "pdf_version")),
                    c.isNull(col(c, "pdf_nub_pages")) ? null : c.getInt(col(c, "pdf_nub_pages")),
                    c.isNull(col(c, "pdf_page_size_w")) ? null : c.getFloat(col(c, "pdf_page_size_w")),
                    c.isNull(col(c, "pdf_page_size_h")) ? null : c.getFloat(col(c, "pdf_page_size_h")),
                    c.isNull(col(c, "pdf_author")) ? null : c.getString(col(c, "pdf_author")),
                    c.getLong(col(c, "file_id")),
                    c.getInt(col(c, "history")),
                    c.getInt(col(c, "history_part")),
                    c.isNull(col(c, "history_x")) ? null : c.getFloat(col(c, "history_x")),
                    c.isNull(col(c, "history_y")) ? null : c.getFloat(col(c, "history_y")),
                    c.getFloat(col(c, "history_zoom")),
                    c.getInt(col(c, "history_with")),
                    c.getInt(col(c, "history_height")),
                    new Date(c.getLong(col(c, "time"))),
                    c.getLong(col(c, "id")));
        } finally {
            c.close();
            query.release();
        }
    }

    /**
     * Throws when the column is missing from the cursor, rather than answering -1.
     */
    private static int col(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
