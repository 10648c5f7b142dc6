/*
 * Supplies the UPDATE statement and its bindings for Room's update adapter, with kind choosing the
 * table. Kind 0 updates a bookMark row from a BookMark, and any other value updates a pdfInfo row
 * from a PdfInfo. bind fills the placeholders in exactly the order the SET list in createQuery
 * names the columns, then binds the id again for the WHERE clause. For that reason the two methods
 * must always change together.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import app.model.BookMark;

import app.converter.ListConverter;

public final class UpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public UpdateAdapter(Object obj, FileDatabase fileDatabase, int i) {
        super(fileDatabase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                BookMark bookMark = (BookMark) obj;
                // Positions 1 to 8 follow the SET list: page, title, parent_id, sort, file_id,
                // update_date, create_date, id.
                supportSQLiteStatement.bindLong(1, (long) bookMark.page);
                // Unlike parent_id and file_id, title has no null branch, so it is bound directly
                // as a string.
                supportSQLiteStatement.bindString(2, bookMark.title);
                Long parentId = bookMark.parentId;
                // A null parent_id is written as SQL NULL, not 0. BookMarkQueryCallable reads it
                // back as null.
                if (parentId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindLong(3, parentId.longValue());
                }
                supportSQLiteStatement.bindLong(4, bookMark.sort);
                Long fileId = bookMark.fileId;
                if (fileId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, fileId.longValue());
                }
                // Dates are stored as millisecond longs via ListConverter.toMillis. That is the
                // form BookMarkQueryCallable turns back into Date.
                supportSQLiteStatement.bindLong(6, ListConverter.toMillis(bookMark.updateDate));
                supportSQLiteStatement.bindLong(7, ListConverter.toMillis(bookMark.createDate));
                long id = bookMark.id;
                // Position 8 sets id to its own value, and position 9 is the WHERE key. For
                // example, id 42 is bound twice, so the row keeps key 42.
                supportSQLiteStatement.bindLong(8, id);
                supportSQLiteStatement.bindLong(9, id);
                return;
            default:
                PdfInfo pdfInfo = (PdfInfo) obj;
                // Each nullable PdfInfo field gets bindNull when absent, so missing metadata stays
                // NULL in the row instead of becoming 0 or an empty string.
                if (pdfInfo.pdfVersion == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, pdfInfo.pdfVersion);
                }
                Integer num = pdfInfo.pdfNumPages;
                if (num == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindLong(2, (long) num.intValue());
                }
                Float f = pdfInfo.pdfPageSizeW;
                if (f == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    // The float is widened to double because bindDouble is the only floating-point
                    // binding. A width of 595.0f is stored as 595.0.
                    supportSQLiteStatement.bindDouble(3, (double) f.floatValue());
                }
                Float f2 = pdfInfo.pdfPageSizeH;
                if (f2 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindDouble(4, (double) f2.floatValue());
                }
                String str = pdfInfo.pdfAuthor;
                if (str == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, str);
                }
                // fileId, history and historyPart are primitives bound without a null check, so
                // they always carry a value.
                supportSQLiteStatement.bindLong(6, pdfInfo.fileId);
                supportSQLiteStatement.bindLong(7, (long) pdfInfo.history);
                supportSQLiteStatement.bindLong(8, (long) pdfInfo.historyPart);
                Float f3 = pdfInfo.historyX;
                if (f3 == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindDouble(9, (double) f3.floatValue());
                }
                Float f4 = pdfInfo.historyY;
                if (f4 == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindDouble(10, (double) f4.floatValue());
                }
                // historyZoom, historyWidth and historyHeight likewise bind directly, at positions
                // 11 to 13 of the SET list.
                supportSQLiteStatement.bindDouble(11, (double) pdfInfo.historyZoom);
                supportSQLiteStatement.bindLong(12, (long) pdfInfo.historyWidth);
                supportSQLiteStatement.bindLong(13, (long) pdfInfo.historyHeight);
                // time is stored as epoch milliseconds through the same converter used for
                // bookmark dates.
                supportSQLiteStatement.bindLong(14, ListConverter.toMillis(pdfInfo.time));
                // As in the bookmark branch, position 15 sets id to itself and position 16 selects
                // the row by id.
                supportSQLiteStatement.bindLong(15, pdfInfo.id);
                supportSQLiteStatement.bindLong(16, pdfInfo.id);
                return;
        }
    }

    public final Object owner;

    @Override
    public final String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement and undo its changes.
        // Column names must match the table's declared names exactly as written here.
        switch (this.kind) {
            case 0:
                return "UPDATE OR ABORT `bookMark` SET `page` = ?,`title` = ?,`parent_id` = ?,`sort` = ?,`file_id` = ?,`update_date` = ?,`create_date` = ?,`id` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `pdfInfo` SET `pdf_version` = ?,`pdf_nub_pages` = ?,`pdf_page_size_w` = ?,`pdf_page_size_h` = ?,`pdf_author` = ?,`file_id` = ?,`history` = ?,`history_part` = ?,`history_x` = ?,`history_y` = ?,`history_zoom` = ?,`history_with` = ?,`history_height` = ?,`time` = ?,`id` = ? WHERE `id` = ?";
        }
    }
}
