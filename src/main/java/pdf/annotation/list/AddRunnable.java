/*
 * Runs one queued batch of additions: each holder is put in owner.addAnimations and its view's
 * alpha is animated to 1 over the owner's add duration, with start and finish reported to the
 * owner. The batch is then emptied and dropped from owner.additionsLists.
 */
package pdf.annotation.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.ArrayList;

/** Starts a batch of FadeSlideItemAnimator's additions: each new row fades in. */
public final class AddRunnable implements Runnable {
    public final FadeSlideItemAnimator owner;
    public final ArrayList additions;

    public AddRunnable(FadeSlideItemAnimator owner, ArrayList additions) {
        this.owner = owner;
        this.additions = additions;
    }

    @Override
    public void run() {
        for (Object item : additions) {
            ViewHolder holder = (ViewHolder) item;
            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            owner.addAnimations.add(holder);
            animator.alpha(1f).setDuration(owner.getAddDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    owner.dispatchAddStarting(holder);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled fade leaves the row fully visible; onAnimationEnd still follows
                    // the cancel and reports the finish.
                    view.setAlpha(1f);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // view.animate() returns the view's single animator, so the listener is
                    // cleared here or it would fire for later animations of this view.
                    animator.setListener(null);
                    owner.dispatchAddFinished(holder);
                    owner.addAnimations.remove(holder);
                    owner.dispatchFinishedWhenDone();
                }
            }).start();
        }
        additions.clear();
        owner.additionsLists.remove(additions);
    }
}
