package app.pdf.ui;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.kongzue.dialogx.util.views.BlurView;
import com.ralvalor.pdfeditorandriod.R;

import ui.anim.DialogCloser;
import ui.anim.ViewConfig;

/**
 * kind decides how owner is cast. 0 needs a PdfSeekBar, 1 a ViewConfig, 2 a DialogCloser, and
 * anything else a BlurView. A mismatch throws ClassCastException.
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
                int dimensionPixelSize = ((PdfSeekBar) owner).getResources().getDimensionPixelSize(R.dimen.pdf_seek_bar_outline);
                // The oval has a fixed size from the dimension resource, whatever size the view
                // is.
                outline.setOval(0, 0, dimensionPixelSize, dimensionPixelSize);
                break;
            case 1:
                // The height is extended by the radius, so the bottom corners fall below the view
                // and only the top corners show rounded.
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + ((ViewConfig) owner).pdfView.touchStartY), ((ViewConfig) owner).pdfView.touchStartY);
                break;
            case 2:
                outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + ((DialogCloser) owner).pdfView.touchStartX), ((DialogCloser) owner).pdfView.touchStartX);
                break;
            default:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((BlurView) owner).q);
                break;
        }
    }
}
