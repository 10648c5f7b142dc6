package transcode;

import android.graphics.RectF;
import app.font.model.SearchText;
import java.util.ArrayList;
import java.util.List;

/**
 * A shared holder that several parts of the app create under one class, told apart by kind
 * (ThumbnailHolder's is kind 11, paint.Defaults' kind 5). Holds the members that the callers in the
 * build use: the search hits that are shown (a tap must not dismiss them) and the hit's rect that
 * is selected.
 */
public final class ReferenceCleaner {
    public final int kind;
    public final List<SearchText> searchTexts = new ArrayList<>();
    public RectF rect;

    public ReferenceCleaner(int kind) {
        this.kind = kind;
    }
}
