/*
 * Finishes the text panel's slide animations, and only onAnimationEnd does anything. With mode 0
 * it hides the info layout and sets the colour picker back to the view's selectedColor. With any
 * other mode it hides the colour-control layout.
 */
package app.annotate;

import android.animation.Animator;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationTextView;

/**
 * Animator listener for text annotation color picker transitions
 * Handles UI visibility and state changes when the color selection animations end
 */
public final class AnnotationTextAnimatorListener implements Animator.AnimatorListener {
    
    /**
     * Fixed at construction; only 0 versus any other value changes the behaviour.
     */
    public final int colorMode;
    public final AnnotationTextView textView;
    
    public AnnotationTextAnimatorListener(AnnotationTextView textView, int colorMode) {
        this.colorMode = colorMode;
        this.textView = textView;
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel as well, so the layouts are hidden
        // whichever way the animation stops.
        switch (colorMode) {
            case 0: {
                textView.infoLayout.setVisibility(View.GONE);
                textView.colorPicker.setSelectColor(textView.selectedColor);
                break;
            }
            default: {
                textView.colorControlLayout.setVisibility(View.GONE);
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
