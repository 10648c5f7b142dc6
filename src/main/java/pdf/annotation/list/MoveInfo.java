/*
 * One row's pending slide: its holder and the coordinates it moves from and to.
 */
package pdf.annotation.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** A move waiting in FadeSlideItemAnimator. */
public final class MoveInfo {
    public ViewHolder holder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
