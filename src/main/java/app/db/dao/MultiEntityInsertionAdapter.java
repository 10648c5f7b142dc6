/*
 * Inserts rows for three tables through one Room EntityInsertionAdapter, with tableKind choosing
 * the table: 0 is aiChatAnalyze, 1 is bookMark, and any other value is pdfInfo. Room compiles the
 * SQL from createQuery and then calls bind once per entity to fill its placeholders. Because bind
 * writes by position, its indexes must follow the column list of the matching query. The
 * converters object supplies the ListConverter used for list and date columns, and its required
 * type depends on tableKind.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralvalor.pdfeditorandriod.db.FileDatabase;
import com.ralvalor.pdfeditorandriod.db.table.PdfInfo;

import app.converter.ListConverter;
import app.model.AiChatAnalyze;
import app.model.BookMark;
import app.util3.UiExtensionsKt;

import java.util.Date;
import java.util.List;

public final class MultiEntityInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Fixed at construction; both switches branch on it, so the query and the bind code always
     * refer to the same table.
     */
    public final int tableKind;
    /**
     * Must be a PageLoader for kind 0, a BookMarkDao for kind 1 and a PdfInfoDao otherwise, or the
     * cast in bind throws ClassCastException.
     */
    public final Object converters;

    public MultiEntityInsertionAdapter(Object object, FileDatabase fileDatabase, int i) {
        super(fileDatabase);
        this.tableKind = i;
        this.converters = object;
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        switch (this.tableKind) {
            case 0:
                AiChatAnalyze aiChatAnalyze = (AiChatAnalyze) entity;
                stmt.bindLong(1, aiChatAnalyze.pageId);
                stmt.bindString(2, aiChatAnalyze.text);
                stmt.bindLong(3, aiChatAnalyze.textIndex);
                stmt.bindLong(4, aiChatAnalyze.textLength);
                stmt.bindLong(5, aiChatAnalyze.usage);
                ((ListConverter) ((PageLoader) this.converters).converter).getClass();
                List list = aiChatAnalyze.embedding;
                // The embedding list is stored as JSON text, and a null list leaves column 6 as
                // SQL NULL.
                String json = list != null ? UiExtensionsKt.toJson(list) : null;
                if (json == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, json);
                }
                Long l = aiChatAnalyze.fileId;
                if (l == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, l.longValue());
                }
                // The boolean is stored as 1 or 0.
                stmt.bindLong(8, aiChatAnalyze.isOcr ? 1L : 0L);
                // The id fills the nullif(?, 0) slot, so an id of 0 is inserted as NULL, while a
                // non-zero id is kept as given and, under OR REPLACE, a conflicting row is
                // replaced.
                stmt.bindLong(9, aiChatAnalyze.id);
                return;
            case 1:
                BookMark bookMark = (BookMark) entity;
                // The int page is widened to long because SQLite binding only takes long values.
                stmt.bindLong(1, (long) bookMark.page);
                stmt.bindString(2, bookMark.title);
                Long l2 = bookMark.parentId;
                if (l2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, l2.longValue());
                }
                stmt.bindLong(4, (long) bookMark.sort);
                Long l3 = bookMark.fileId;
                if (l3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, l3.longValue());
                }
                BookMarkDao bookMarkDao = (BookMarkDao) this.converters;
                ListConverter configFlagProvider = bookMarkDao.converter;
                Date date = bookMark.updateDate;
                configFlagProvider.getClass();
                // Dates become epoch milliseconds through the static toMillis. The getClass calls
                // on the instance only check that the converter is non-null.
                stmt.bindLong(6, ListConverter.toMillis(date));
                bookMarkDao.converter.getClass();
                stmt.bindLong(7, ListConverter.toMillis(bookMark.createDate));
                stmt.bindLong(8, bookMark.id);
                return;
            default:
                // Every tableKind other than 0 and 1 reaches this branch and treats the entity as
                // a PdfInfo.
                PdfInfo pdfInfo = (PdfInfo) entity;
                String str = pdfInfo.pdfVersion;
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                Integer num = pdfInfo.pdfNumPages;
                if (num == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, (long) num.intValue());
                }
                Float f = pdfInfo.pdfPageSizeW;
                if (f == null) {
                    stmt.bindNull(3);
                } else {
                    // Boxed floats are widened to double for binding, and a null becomes SQL NULL.
                    stmt.bindDouble(3, (double) f.floatValue());
                }
                Float f2 = pdfInfo.pdfPageSizeH;
                if (f2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindDouble(4, (double) f2.floatValue());
                }
                String str2 = pdfInfo.pdfAuthor;
                if (str2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, str2);
                }
                // fileId, history and historyPart are primitives, so these columns are never bound
                // to NULL.
                stmt.bindLong(6, pdfInfo.fileId);
                stmt.bindLong(7, (long) pdfInfo.history);
                stmt.bindLong(8, (long) pdfInfo.historyPart);
                Float f3 = pdfInfo.historyX;
                if (f3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindDouble(9, (double) f3.floatValue());
                }
                Float f4 = pdfInfo.historyY;
                if (f4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindDouble(10, (double) f4.floatValue());
                }
                // historyZoom is a primitive float, so unlike historyX and historyY it always has
                // a value.
                stmt.bindDouble(11, (double) pdfInfo.historyZoom);
                stmt.bindLong(12, (long) pdfInfo.historyWidth);
                stmt.bindLong(13, (long) pdfInfo.historyHeight);
                ListConverter converter = ((PdfInfoDao) this.converters).converter;
                Date date2 = pdfInfo.time;
                converter.getClass();
                stmt.bindLong(14, ListConverter.toMillis(date2));
                stmt.bindLong(15, pdfInfo.id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.tableKind) {
            case 0:
                // Placeholder positions 1 to 9 match the bind order of case 0, with id last.
                return "INSERT OR REPLACE INTO `aiChatAnalyze` (`page_id`,`text`,`text_index`,`text_length`,`usage`,`embedding`,`file_id`,`is_ocr`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR REPLACE INTO `bookMark` (`page`,`title`,`parent_id`,`sort`,`file_id`,`update_date`,`create_date`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            default:
                // Positions follow bind's default branch, for example pdfNumPages goes to
                // `pdf_nub_pages` at 2 and historyWidth to `history_with` at 12.
                return "INSERT OR REPLACE INTO `pdfInfo` (`pdf_version`,`pdf_nub_pages`,`pdf_page_size_w`,`pdf_page_size_h`,`pdf_author`,`file_id`,`history`,`history_part`,`history_x`,`history_y`,`history_zoom`,`history_with`,`history_height`,`time`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
        }
    }
}
