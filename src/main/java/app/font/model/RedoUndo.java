/*
 * Serializable record of one undoable edit: the EditMode state, an UndoAction, page values, zOrder
 * and a flag, plus the three object ids of a page-object edit.
 */
package app.font.model;

import java.io.Serializable;

import app.font.charset.EditMode;
import app.pdf.edit.UndoAction;

public final class RedoUndo implements Serializable {
    public EditMode state;
    public long flag;
    public int zOrder;
    public long pageId;
    public long pageObject;
    public long pageInstance;
    public long currentPageObject;
    /** A page-object edit: the object edited, its copy from before the edit, and the object standing now. */
    public long objectId;
    public long cloneId;
    public long currentId;
    public UndoAction action;

    /**
     * Only pageObject, zOrder, pageInstance, currentPageObject, state and flag are printed;
     * pageId, the object ids and action are left out.
     */
    public final String toString() {
        long pageObject = this.pageObject;
        int zOrder = this.zOrder;
        long pageInstance = this.pageInstance;
        long currentPageObject = this.currentPageObject;
        EditMode editMode = this.state;
        long flag = this.flag;
        StringBuilder sb = new StringBuilder("RedoUndo{pageObject=");
        sb.append(pageObject);
        sb.append(", zOder=");
        sb.append(zOrder);
        sb.append(", pageInstance=");
        sb.append(pageInstance);
        sb.append(", currentPageObject=");
        sb.append(currentPageObject);
        sb.append(", state=");
        sb.append(editMode);
        sb.append(", flag=");
        sb.append(flag);
        sb.append("}");
        return sb.toString();
    }
}
