package pdf.annotation.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** A change waiting in FadeSlideItemAnimator: the old row fades out where the new one slides in. */
public final class ChangeInfo {
    public ViewHolder oldHolder;
    public ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
