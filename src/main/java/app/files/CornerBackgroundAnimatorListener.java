/*
 * Clears the animation tag on a view when an animator ends and then sets its background. If the
 * adapter's relativeDates flag is on, the background is a new drawable with 10 dp rounded corners
 * filled with the base_root_background_white color; otherwise the background is removed. The other
 * three listener callbacks do nothing.
 */
package app.files;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.noober.background.drawable.DrawableCreator;
import com.ralvalor.pdfeditorandriod.R;

import app.util3.ScreenUtils;
import app.util3.UiExtensionsKt;

public final class CornerBackgroundAnimatorListener implements Animator.AnimatorListener {
    public final View view;

    public final FileListAdapter model;

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the tag marks the view as no longer animating, whether or not a background is
        // built next.
        view.setTag(R.id.tag_animation, null);
        Drawable background = null;
        if (this.model.relativeDates) {
            DrawableCreator.Builder builder2 = new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils.dpToPx(10.0f));
            DrawableCreator.Builder colorRes = builder2.setSolidColor(UiExtensionsKt.getColor3(R.color.base_root_background_white));
            background = colorRes.build();
        }
        // When relativeDates is false this passes null, which leaves the view with no background
        // at all.
        this.view.setBackground(background);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public CornerBackgroundAnimatorListener(View view1, FileListAdapter model1) {
        this.view = view1;
        this.model = model1;
    }

}
