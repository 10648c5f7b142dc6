package app.annotate;

import android.animation.Animator;
import android.view.View;

import com.velnolix.pdfedit.view.annotool.markup.annote.AnnotationMarkerPenView;

/**
 * Animator listener for marker pen settings panel transitions
 * <p>
 * Handles UI visibility and state changes when the color picker and info panel animations end.
 * The 'colorMode' field selects which panel is handled.
 * </p>
 */
public final class MarkerPenAnimatorListener implements Animator.AnimatorListener {
    
    public final int colorMode;
    public final AnnotationMarkerPenView penView;
    
    public MarkerPenAnimatorListener(AnnotationMarkerPenView penView, int colorMode) {
        this.colorMode = colorMode;
        this.penView = penView;
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
    }
    
    @Override
    public void onAnimationEnd(Animator animator) {
        switch (colorMode) {
            case 0: {
                // Color picker - hide info layout, restore selected color
                penView.infoLayout.setVisibility(View.GONE);
                // The saved color is applied after the info layout is hidden, so the picker opens
                // on the marker pen's current color.
                penView.colorPicker.setSelectColor(penView.selectedColor);
                break;
            }
            default: {
                // Hide color control layout
                penView.colorControlLayout.setVisibility(View.GONE);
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
