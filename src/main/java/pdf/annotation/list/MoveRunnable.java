/*
 * Runs one queued batch of moves: each holder goes into owner.moveAnimations, then its view's
 * translation is animated to 0 on both axes over the owner's move duration, so it ends at its
 * laid-out place whatever offset it starts from. The batch is then emptied and dropped from
 * owner.movesLists.
 */
package pdf.annotation.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/** Starts a batch of FadeSlideItemAnimator's moves: each row slides from its offset back to its place. */
public final class MoveRunnable implements Runnable {
    public final FadeSlideItemAnimator owner;
    public final ArrayList moves;

    public MoveRunnable(FadeSlideItemAnimator owner, ArrayList moves) {
        this.owner = owner;
        this.moves = moves;
    }

    @Override
    public void run() {
        for (Object item : moves) {
            MoveInfo move = (MoveInfo) item;
            View view = move.holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            owner.moveAnimations.add(move.holder);
            animator.translationX(0f).translationY(0f).setDuration(owner.getMoveDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    owner.dispatchMoveStarting(move.holder);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled slide puts the row straight at its place; onAnimationEnd still
                    // follows and reports the finish.
                    view.setTranslationX(0f);
                    view.setTranslationY(0f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animator.setListener(null);
                    // The holder leaves moveAnimations before dispatchFinishedWhenDone, so that
                    // call no longer counts this row as running.
                    owner.dispatchMoveFinished(move.holder);
                    owner.moveAnimations.remove(move.holder);
                    owner.dispatchFinishedWhenDone();
                }
            }).start();
        }
        moves.clear();
        owner.movesLists.remove(moves);
    }
}
