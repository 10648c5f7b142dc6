/*
 * Runs one queued batch of changes: for each ChangeInfo the old row, if there is one, moves by the
 * distance between the two positions and fades to 0, while the new row, if there is one, returns
 * to translation 0 at alpha 1. Each holder is tracked in owner.changeAnimations while it animates,
 * and the batch is then emptied and dropped from owner.changesLists.
 */
package tasks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

import pdf.annotation.list.ChangeInfo;
import pdf.annotation.list.FadeSlideItemAnimator;

/**
 * Starts a batch of FadeSlideItemAnimator's changes: the old row slides toward the new place while
 * fading out, the new row slides from the old place into its own.
 */
public final class ChangeRunnable implements Runnable {
    public final FadeSlideItemAnimator owner;
    public final ArrayList changes;
    public final int kind;
    public final boolean flag;

    public ChangeRunnable(FadeSlideItemAnimator owner, ArrayList changes, int kind, boolean flag) {
        this.owner = owner;
        this.changes = changes;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        for (Object item : changes) {
            ChangeInfo change = (ChangeInfo) item;
            if (change.oldHolder != null) {
                // The offset is to minus from: going from (0, 100) to (0, 160) slides the old row
                // 60 down.
                animate(change.oldHolder, true, change.toX - change.fromX, change.toY - change.fromY, 0f);
            }
            if (change.newHolder != null) {
                animate(change.newHolder, false, 0, 0, 1f);
            }
        }
        changes.clear();
        owner.changesLists.remove(changes);
    }

    private void animate(ViewHolder holder, boolean oldItem, int x, int y, float alpha) {
        View view = holder.itemView;
        ViewPropertyAnimator animator = view.animate();
        owner.changeAnimations.add(holder);
        animator.translationX(x).translationY(y).alpha(alpha).setDuration(owner.getChangeDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                owner.dispatchChangeStarting(holder, oldItem);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                // Both rows end with alpha 1 and no translation, so a view bound again starts
                // clean, even the faded old row.
                view.setAlpha(1f);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                owner.dispatchChangeFinished(holder, oldItem);
                owner.changeAnimations.remove(holder);
                owner.dispatchFinishedWhenDone();
            }
        }).start();
    }
}
