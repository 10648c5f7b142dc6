/*
 * Gives a view the outline that its elevation shadow follows, taking the size or corner radius
 * from the owner it was built with. getOutline reads the owner's current values on each call.
 */
package app.pdf.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.kongzue.dialogx.util.views.BlurView;
import com.ralvalor.pdfeditorandriod.R;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.FullScreenDialog;

/**
 * kind decides how owner is cast. 0 needs a PdfSeekBar, 1 a DialogX BottomDialog, 2 a FullScreenDialog,
 * and anything else a BlurView (its private mRadius read by reflection). A mismatch throws ClassCastException.
 */
public final class OutlineProvider extends ViewOutlineProvider {
    public final Object owner;
    public final int kind;

    public OutlineProvider(int kind, Object object) {
        super();
        this.kind = kind;
        this.owner = object;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                // A square oval the size of the dimension, anchored at the top-left whatever the
                // view's own size.
                int dimensionPixelSize = ((PdfSeekBar) owner).getResources().getDimensionPixelSize(R.dimen.pdf_seek_bar_outline);
                outline.setOval(0, 0, dimensionPixelSize, dimensionPixelSize);
                break;
            case 1:
                // The rect reaches one radius below the view, so only the top corners show
                // rounded; with height 400 and radius 24 it spans 0 to 424.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + ((BottomDialog) owner).getRadius()), ((BottomDialog) owner).getRadius());
                break;
            case 2:
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + ((FullScreenDialog) owner).getRadius()), ((FullScreenDialog) owner).getRadius());
                break;
            default:
                try {
                    // The field is looked up again on each call; a failed lookup or access turns
                    // into IllegalStateException.
                    java.lang.reflect.Field radius = BlurView.class.getDeclaredField("mRadius");
                    radius.setAccessible(true);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius.getFloat(owner));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                break;
        }
    }
}
