/*
 * Finishes the mark-up tool's panel slide animations, and only onAnimationEnd does anything. The
 * view and a mode are fixed at construction. Mode 0 sets the colour picker back to the view's
 * selectedColor and hides the info-check layout. Any other mode hides the colour-control layout,
 * so the panel that slid out no longer takes layout space.
 */
package app.annotate;

import android.animation.Animator;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotateMarkUpView;

/**
 * Animator listener for annotation mark-up transitions
 * Handles UI visibility and state changes when the panel animations end
 */
public final class AnnotateMarkUpAnimatorListener implements Animator.AnimatorListener {
    
    /**
     * Only 0 is told apart: 0 runs the picker-reset branch, and every other value runs the
     * colour-control branch.
     */
    public final int colorMode;
    public final AnnotateMarkUpView markUpView;
    
    public AnnotateMarkUpAnimatorListener(AnnotateMarkUpView markUpView, int colorMode) {
        this.colorMode = colorMode;
        this.markUpView = markUpView;
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator also calls onAnimationEnd after a cancel, so these visibility changes happen
        // however the animation stops.
        switch (colorMode) {
            case 0: {
                // Color picker - restore selected color and hide info layout
                markUpView.colorPicker.setSelectColor(markUpView.selectedColor);
                markUpView.infoCheckLayout.setVisibility(View.GONE);
                break;
            }
            default: {
                // Hide color control layout
                markUpView.llColorControl.setVisibility(View.GONE);
                break;
            }
        }
    }
    
    @Override
    public void onAnimationCancel(Animator animator) {
    }
    
    @Override
    public void onAnimationRepeat(Animator animator) {
    }
    
    private void onAnimationPhase1(Animator animator) {
    }
    
    private void onAnimationPhase2(Animator animator) {
    }
    
    private void onAnimationPhase3(Animator animator) {
    }
    
    private void onAnimationPhase4(Animator animator) {
    }
    
    private void onAnimationPhase5(Animator animator) {
    }
    
    private void onAnimationPhase6(Animator animator) {
    }
}
