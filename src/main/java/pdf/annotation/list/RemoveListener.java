/*
 * Follows one removed row's fade for the owner: start and end go to the owner's dispatch methods,
 * and on end the holder leaves owner.removeAnimations before dispatchFinishedWhenDone runs.
 */
package pdf.annotation.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** A removed row's fade-out: reported to the animator, the view made opaque again for reuse. */
public final class RemoveListener extends AnimatorListenerAdapter {
    public final View view;
    public final ViewPropertyAnimator animator;
    public final ViewHolder holder;
    public final FadeSlideItemAnimator owner;

    public RemoveListener(View view, ViewPropertyAnimator animator, ViewHolder holder, FadeSlideItemAnimator owner) {
        this.view = view;
        this.animator = animator;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchRemoveStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view's shared ViewPropertyAnimator would otherwise keep this listener; alpha goes
        // back to 1 because the view may be bound again to another row.
        animator.setListener(null);
        view.setAlpha(1f);
        owner.dispatchRemoveFinished(holder);
        owner.removeAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }
}
