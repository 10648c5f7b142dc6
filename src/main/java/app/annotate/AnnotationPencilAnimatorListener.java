package app.annotate;

import android.animation.Animator;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationPencilView;

/**
 * Animator listener for annotation pencil color selection transitions
 * Handles UI visibility and state changes when the color picker animations end
 */
public final class AnnotationPencilAnimatorListener implements Animator.AnimatorListener {
    
    public final int colorMode;
    public final AnnotationPencilView pencilView;
    
    public AnnotationPencilAnimatorListener(AnnotationPencilView pencilView, int colorMode) {
        this.colorMode = colorMode;
        this.pencilView = pencilView;
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        switch (colorMode) {
            case 0: {
                // Hide info layout and restore color picker state
                pencilView.infoLayout.setVisibility(View.GONE);
                // The picker is set from selectedColor once visible, so it reopens on the last
                // chosen color.
                pencilView.colorPicker.setSelectColor(pencilView.selectedColor);
                break;
            }
            default: {
                // Hide color control layout after exit animation
                pencilView.colorControlLayout.setVisibility(View.GONE);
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
