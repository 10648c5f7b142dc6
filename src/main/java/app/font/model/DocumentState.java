/*
 * Serializable bundle of page-object values and a flag, with zOrder starting at -1 and undoStack
 * and redoStack starting null rather than empty.
 */
package app.font.model;

import java.io.Serializable;
import java.util.List;

public final class DocumentState implements Serializable {
    public long pageObject = 0;
    public long pageInstance = 0;
    public long currentPageObject = 0;
    public List undoStack = null;
    public int zOrder = -1;
    public List redoStack = null;
    public long flag = 0;
}
