/*
 * Animates RecyclerView item updates. Removed rows fade out over 100 ms, moved and changed rows
 * slide back from an offset over 250 ms, and added rows start transparent and run after the
 * others. The animate* calls only queue work in the pending lists. runPendingAnimations then
 * starts removals at once, copies moves, changes and additions into batch lists, and posts them
 * after the delays they must wait for. endAnimation and endAnimations snap views to their final
 * alpha and translation and dispatch the finish callbacks. isRunning stays true while any pending,
 * batch or running list holds an entry.
 */
package pdf.annotation.list;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tasks.ChangeRunnable;

public final class FadeSlideItemAnimator extends SimpleItemAnimator {
    /**
     * Shared by all instances. It is taken lazily from a fresh ValueAnimator and reapplied on each
     * reset, so an interpolator left by an earlier animation does not carry over.
     */
    public static TimeInterpolator defaultInterpolator;
    public final long addDuration = 100L;
    public final long removeDuration = 100L;
    public final long moveDuration = 250L;
    public final long changeDuration = 250L;
    /**
     * Pending lists are filled by the animate* calls between layouts and drained by
     * runPendingAnimations.
     */
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    /**
     * Each entry of a batch list is a copied list of one run's moves, additions or changes. It is
     * kept until its items finish, so endAnimation can still find them after they were posted.
     */
    public final ArrayList additionsLists = new ArrayList();
    public final ArrayList movesLists = new ArrayList();
    public final ArrayList changesLists = new ArrayList();
    /**
     * Holders with animations in flight. runPendingAnimations adds to removeAnimations when it
     * starts a fade, and endAnimation drops a holder from all four.
     */
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();

    /**
     * Ends one side of a change. Returns false when the holder is neither side. Otherwise it
     * clears that side, restores full alpha and zero translation, and reports the finish with
     * oldItem true only for the old holder.
     */
    public final boolean endChangeAnimation(ChangeInfo changeInfo, ViewHolder holder) {
        boolean oldItem = false;
        if (changeInfo.newHolder == holder) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != holder) {
                return false;
            }

            changeInfo.oldHolder = null;
            oldItem = true;
        }

        holder.itemView.setAlpha(1.0F);
        holder.itemView.setTranslationX(0.0F);
        holder.itemView.setTranslationY(0.0F);
        this.dispatchChangeFinished(holder, oldItem);
        return true;
    }

    public final void resetAnimation(ViewHolder holder) {
        if (defaultInterpolator == null) {
            defaultInterpolator = (new ValueAnimator()).getInterpolator();
        }

        // endAnimation runs after the interpolator reset, so any leftover animation on the view
        // and its queued entries are finished before the caller sets new values.
        holder.itemView.animate().setInterpolator(defaultInterpolator);
        this.endAnimation(holder);
    }

    @Override
    public final boolean animateAdd(ViewHolder viewHolder) {
        this.resetAnimation(viewHolder);
        // An added view stays fully transparent until its batch runs.
        viewHolder.itemView.setAlpha(0.0F);
        this.pendingAdditions.add(viewHolder);
        return true;
    }

    @Override
    public final boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // When the same holder is on both sides, as canReuseUpdatedViewHolder allows for payload
        // updates, the change is animated as a plain move.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
        }
        // Translation and alpha are read before resetAnimation, which can snap the view to its end
        // state, and written back after it, so the old view continues from where it visibly was.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        float alpha = oldHolder.itemView.getAlpha();
        this.resetAnimation(oldHolder);
        // deltaX is the layout distance minus the offset the old view already shows. Example:
        // fromLeft 0, toLeft 100 and translationX 20 give 80; the new view is offset by -80 from
        // 100, which puts it at 20, where the old view sits.
        int deltaX = (int)((float)(toLeft - fromLeft) - translationX);
        int deltaY = (int)((float)(toTop - fromTop) - translationY);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        oldHolder.itemView.setAlpha(alpha);
        // The new holder can be null, and then only the old side is tracked. A new view starts
        // fully opaque and is not faded.
        if (newHolder != null) {
            this.resetAnimation(newHolder);
            newHolder.itemView.setTranslationX((float)(-deltaX));
            newHolder.itemView.setTranslationY((float)(-deltaY));
            newHolder.itemView.setAlpha(1.0F);
        }

        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.oldHolder = oldHolder;
        changeInfo.newHolder = newHolder;
        changeInfo.fromX = fromLeft;
        changeInfo.fromY = fromTop;
        changeInfo.toX = toLeft;
        changeInfo.toY = toTop;
        this.pendingChanges.add(changeInfo);
        return true;
    }

    @Override
    public final boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The start point includes the view's current translation, so an interrupted move restarts
        // from where the view is seen. Example: fromX 0, translationX 30 and toX 100 give fromX 30
        // and deltaX 70, so the view is offset by -70.
        fromX = fromX + (int)view.getTranslationX();
        fromY = fromY + (int)holder.itemView.getTranslationY();
        this.resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With zero distance there is nothing to animate: the move is reported finished at once,
        // and false tells RecyclerView that no runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchMoveFinished(holder);
            return false;
        }
        // An axis with zero delta keeps the zero translation left by the reset.
        if (deltaX != 0) {
            view.setTranslationX((float)(-deltaX));
        }

        if (deltaY != 0) {
            view.setTranslationY((float)(-deltaY));
        }

        MoveInfo moveInfo = new MoveInfo();
        moveInfo.holder = holder;
        moveInfo.fromX = fromX;
        moveInfo.fromY = fromY;
        moveInfo.toX = toX;
        moveInfo.toY = toY;
        this.pendingMoves.add(moveInfo);
        return true;
    }

    @Override
    public final boolean animateRemove(ViewHolder viewHolder) {
        this.resetAnimation(viewHolder);
        // Only queued here; the fade starts in runPendingAnimations.
        this.pendingRemovals.add(viewHolder);
        return true;
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(ViewHolder holder, List payloads) {
        // A non-empty payload lets RecyclerView keep the same holder, so a partial update animates
        // in place instead of pairing an old holder with a new one.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(holder, payloads);
    }

    public final void cancelAll(List viewHolders) {
        // Walks from the end and cancels each holder's view animator without removing entries from
        // the list.
        for (int index = viewHolders.size() - 1; index >= 0; --index) {
            ((ViewHolder)viewHolders.get(index)).itemView.animate().cancel();
        }
    }

    public final void dispatchFinishedWhenDone() {
        // Called after a single holder ends, so RecyclerView hears the overall finish only once
        // every list is empty.
        if (!this.isRunning()) {
            this.dispatchAnimationsFinished();
        }

    }

    public final void clearFinishedChanges(ArrayList changes, ViewHolder holder) {
        for (int index = changes.size() - 1; index >= 0; --index) {
            ChangeInfo changeInfo = (ChangeInfo)changes.get(index);
            // An entry is removed only when this call matched a side and both sides are now null;
            // a change whose other side is still animating stays.
            if (this.endChangeAnimation(changeInfo, holder) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                changes.remove(changeInfo);
            }
        }
    }

    @Override
    public final void endAnimation(ViewHolder holder) {
        View view = holder.itemView;
        // The view's animator is cancelled first. Then every structure that can hold this holder
        // is searched: pending lists, then batch lists, then running lists.
        view.animate().cancel();

        for (int index = pendingMoves.size() - 1; index >= 0; --index) {
            if (((MoveInfo)pendingMoves.get(index)).holder == holder) {
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                this.dispatchMoveFinished(holder);
                pendingMoves.remove(index);
            }
        }

        clearFinishedChanges(pendingChanges, holder);
        if (pendingRemovals.remove(holder)) {
            view.setAlpha(1.0F);
            this.dispatchRemoveFinished(holder);
        }

        if (pendingAdditions.remove(holder)) {
            view.setAlpha(1.0F);
            this.dispatchAddFinished(holder);
        }

        for (int index = changesLists.size() - 1; index >= 0; --index) {
            ArrayList changes = (ArrayList)changesLists.get(index);
            this.clearFinishedChanges(changes, holder);
            // Empty batches are dropped so that isRunning can become false.
            if (changes.isEmpty()) {
                changesLists.remove(index);
            }
        }

        for (int index = movesLists.size() - 1; index >= 0; --index) {
            ArrayList moves = (ArrayList)movesLists.get(index);
            for (int moveIndex = moves.size() - 1; moveIndex >= 0; --moveIndex) {
                if (((MoveInfo)moves.get(moveIndex)).holder == holder) {
                    view.setTranslationY(0.0F);
                    view.setTranslationX(0.0F);
                    this.dispatchMoveFinished(holder);
                    moves.remove(moveIndex);
                    if (moves.isEmpty()) {
                        movesLists.remove(index);
                    }
                    break;
                }
            }
        }

        for (int index = additionsLists.size() - 1; index >= 0; --index) {
            ArrayList additions = (ArrayList)additionsLists.get(index);
            if (additions.remove(holder)) {
                view.setAlpha(1.0F);
                this.dispatchAddFinished(holder);
                if (additions.isEmpty()) {
                    additionsLists.remove(index);
                }
            }
        }

        this.removeAnimations.remove(holder);
        this.moveAnimations.remove(holder);
        this.changeAnimations.remove(holder);
        this.addAnimations.remove(holder);
        this.dispatchFinishedWhenDone();
    }

    @Override
    public final void endAnimations() {
        // Finishes everything at once. Queued moves snap to zero translation, queued removals are
        // reported without any fade, queued additions become opaque, and queued changes end on
        // both sides.
        for (int index = pendingMoves.size() - 1; index >= 0; --index) {
            MoveInfo moveInfo = (MoveInfo)pendingMoves.get(index);
            View view = moveInfo.holder.itemView;
            view.setTranslationY(0.0F);
            view.setTranslationX(0.0F);
            this.dispatchMoveFinished(moveInfo.holder);
            pendingMoves.remove(index);
        }

        for (int index = pendingRemovals.size() - 1; index >= 0; --index) {
            this.dispatchRemoveFinished((ViewHolder)pendingRemovals.get(index));
            pendingRemovals.remove(index);
        }

        for (int index = pendingAdditions.size() - 1; index >= 0; --index) {
            ViewHolder holder = (ViewHolder)pendingAdditions.get(index);
            holder.itemView.setAlpha(1.0F);
            this.dispatchAddFinished(holder);
            pendingAdditions.remove(index);
        }

        for (int index = pendingChanges.size() - 1; index >= 0; --index) {
            ChangeInfo changeInfo = (ChangeInfo)pendingChanges.get(index);
            ViewHolder oldHolder = changeInfo.oldHolder;
            if (oldHolder != null) {
                this.endChangeAnimation(changeInfo, oldHolder);
            }

            ViewHolder newHolder = changeInfo.newHolder;
            if (newHolder != null) {
                this.endChangeAnimation(changeInfo, newHolder);
            }
        }

        pendingChanges.clear();
        if (!this.isRunning()) {
            return;
        }

        // Posted batches are finished entry by entry, and each batch is removed from its outer
        // list once it is empty.
        for (int index = movesLists.size() - 1; index >= 0; --index) {
            ArrayList moves = (ArrayList)movesLists.get(index);

            for (int moveIndex = moves.size() - 1; moveIndex >= 0; --moveIndex) {
                MoveInfo moveInfo = (MoveInfo)moves.get(moveIndex);
                View view = moveInfo.holder.itemView;
                view.setTranslationY(0.0F);
                view.setTranslationX(0.0F);
                this.dispatchMoveFinished(moveInfo.holder);
                moves.remove(moveIndex);
                if (moves.isEmpty()) {
                    movesLists.remove(moves);
                }
            }
        }

        for (int index = additionsLists.size() - 1; index >= 0; --index) {
            ArrayList additions = (ArrayList)additionsLists.get(index);

            for (int addIndex = additions.size() - 1; addIndex >= 0; --addIndex) {
                ViewHolder holder = (ViewHolder)additions.get(addIndex);
                holder.itemView.setAlpha(1.0F);
                this.dispatchAddFinished(holder);
                additions.remove(addIndex);
                if (additions.isEmpty()) {
                    additionsLists.remove(additions);
                }
            }
        }

        for (int index = changesLists.size() - 1; index >= 0; --index) {
            ArrayList changes = (ArrayList)changesLists.get(index);

            for (int changeIndex = changes.size() - 1; changeIndex >= 0; --changeIndex) {
                ChangeInfo changeInfo = (ChangeInfo)changes.get(changeIndex);
                ViewHolder oldHolder = changeInfo.oldHolder;
                if (oldHolder != null) {
                    this.endChangeAnimation(changeInfo, oldHolder);
                }

                ViewHolder newHolder = changeInfo.newHolder;
                if (newHolder != null) {
                    this.endChangeAnimation(changeInfo, newHolder);
                }

                if (changes.isEmpty()) {
                    changesLists.remove(changes);
                }
            }
        }

        // Running animations are cancelled after all batches are finished, and the overall finish
        // is then reported once.
        this.cancelAll(this.removeAnimations);
        this.cancelAll(this.addAnimations);
        this.cancelAll(this.moveAnimations);
        this.cancelAll(this.changeAnimations);
        this.dispatchAnimationsFinished();
    }

    @Override
    public final long getAddDuration() {
        return this.addDuration;
    }

    @Override
    public final long getChangeDuration() {
        return this.changeDuration;
    }

    @Override
    public final long getMoveDuration() {
        return this.moveDuration;
    }

    @Override
    public final long getRemoveDuration() {
        return this.removeDuration;
    }

    @Override
    public final boolean isRunning() {
        // True while any of the eleven lists holds an entry, whether pending, batched or running.
        return !pendingAdditions.isEmpty() || !pendingChanges.isEmpty() || !pendingMoves.isEmpty() || !pendingRemovals.isEmpty() || !addAnimations.isEmpty() || !removeAnimations.isEmpty() || !moveAnimations.isEmpty() || !changeAnimations.isEmpty() || !movesLists.isEmpty() || !additionsLists.isEmpty() || !changesLists.isEmpty();
    }

    @Override
    public final void runPendingAnimations() {
        // The four flags are read before any list is cleared, because the delays below depend on
        // what was queued.
        boolean removalsPending = !pendingRemovals.isEmpty();
        boolean movesPending = !pendingMoves.isEmpty();
        boolean changesPending = !pendingChanges.isEmpty();
        boolean additionsPending = !pendingAdditions.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return;
        }

        // Removals start immediately: each view fades to alpha 0 over removeDuration, and its
        // holder stays in removeAnimations while it runs.
        Iterator iterator = pendingRemovals.iterator();

        while (iterator.hasNext()) {
            ViewHolder holder = (ViewHolder)iterator.next();
            View view = holder.itemView;
            ViewPropertyAnimator animator = view.animate();
            this.removeAnimations.add(holder);
            animator.setDuration(removeDuration).alpha(0.0F).setListener(new RemoveListener(view, animator, holder, this)).start();
        }

        this.pendingRemovals.clear();
        if (movesPending) {
            // Moves and changes are copied into a new batch, so the pending lists can be cleared
            // and refilled by the next layout while this batch waits.
            ArrayList moves = new ArrayList();
            moves.addAll(pendingMoves);
            this.movesLists.add(moves);
            this.pendingMoves.clear();
            MoveRunnable mover = new MoveRunnable(this, moves);
            // When rows are being removed, moves and changes wait removeDuration (100 ms) so they
            // start after the fades; the delay is posted on the first entry's view.
            if (removalsPending) {
                View view = ((MoveInfo)moves.get(0)).holder.itemView;
                ViewCompat.postOnAnimationDelayed(view, mover, this.removeDuration);
            } else {
                mover.run();
            }
        }

        if (changesPending) {
            ArrayList changes = new ArrayList();
            changes.addAll(pendingChanges);
            this.changesLists.add(changes);
            this.pendingChanges.clear();
            ChangeRunnable changer = new ChangeRunnable(this, changes, 6, false);
            if (removalsPending) {
                View view = ((ChangeInfo)changes.get(0)).oldHolder.itemView;
                ViewCompat.postOnAnimationDelayed(view, changer, this.removeDuration);
            } else {
                changer.run();
            }
        }

        if (additionsPending) {
            ArrayList additions = new ArrayList();
            additions.addAll(pendingAdditions);
            this.additionsLists.add(additions);
            this.pendingAdditions.clear();
            AddRunnable adder = new AddRunnable(this, additions);
            // Additions go last. Example: removals plus moves give 100 + max(250, 0) = 350 ms,
            // changes alone give 250 ms, and removals alone give 100 ms.
            if (!removalsPending && !movesPending && !changesPending) {
                adder.run();
            } else {
                long removeDelay = removalsPending ? this.removeDuration : 0L;
                long moveDelay = movesPending ? this.moveDuration : 0L;
                long changeDelay = changesPending ? this.changeDuration : 0L;
                long totalDelay = Math.max(moveDelay, changeDelay) + removeDelay;
                View view = ((ViewHolder)additions.get(0)).itemView;
                ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
            }
        }
    }
}
