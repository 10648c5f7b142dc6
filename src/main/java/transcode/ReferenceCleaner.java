package transcode;

import java.util.ArrayList;
import java.util.List;

/**
 * A shared holder that several parts of the app create under one class, told apart by kind
 * (ThumbnailHolder's is kind 11, paint.Defaults' kind 5). Holds the members that the callers in the
 * build use: the items that are shown (for ThumbnailHolder, the page items a tap must not
 * dismiss).
 */
public final class ReferenceCleaner {
    public final int kind;
    public final List items = new ArrayList();

    public ReferenceCleaner(int kind) {
        this.kind = kind;
    }
}
