/*
 * A single TextWatcher whose behaviour is picked by kind when it is built. target is cast to
 * whatever type that kind expects, so a mismatched pair throws ClassCastException on the first
 * edit. Only afterTextChanged does any work, and it reacts after each change to the text.
 */
package app.callbacks2;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.noober.background.drawable.DrawableCreator;
import com.ralvalor.pdfeditorandriod.R;
import com.ralvalor.pdfeditorandriod.activity.PdfActivity;
import com.ralvalor.pdfeditorandriod.activity.PdfSearchActivity;
import com.ralvalor.pdfeditorandriod.activity.SignerActivity;
import com.ralvalor.pdfeditorandriod.databinding.ActivityFeedbackBinding;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfBinding;
import com.ralvalor.pdfeditorandriod.databinding.ActivityPdfSearchBinding;
import com.ralvalor.pdfeditorandriod.databinding.ActivitySignerBinding;

import app.docs.FeedbackController;
import app.model.BookMark;
import app.pdf.model.BookmarkParentItem;
import app.util3.ScreenUtils;
import app.util3.UiExtensionsKt;
import app.util3.ViewUtils;
public final class MultiTextWatcher implements TextWatcher {
    /**
     * This is the object the selected branch acts on: an activity, a binding, a bookmark item or a
     * controller, depending on kind.
     */
    public final Object target;
    /**
     * Selects the branch. Values 0 to 5 have their own cases, and any other value falls to the
     * feedback-controller branch.
     */
    public final int kind;


    public MultiTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                // The password is read from the binding rather than from editable, so the check
                // sees the field's current contents.
                PdfActivity pdfActivity = (PdfActivity) target;
                TextView clearView = ((ActivityPdfBinding) pdfActivity.getMDataBind()).itemPassword.unlockText;
                CharSequence password = ((ActivityPdfBinding) pdfActivity.getMDataBind()).itemPassword.passwordInput.getText();
                // The unlock control is selected only while the password field holds text.
                clearView.setSelected(!(password == null || password.length() == 0));
                return;
            case 1:
                PdfSearchActivity pDFSearchActivity = (PdfSearchActivity) target;
                // The clear button shows only while the query is non-empty.
                ViewUtils.setVisible(((ActivityPdfSearchBinding) pDFSearchActivity.getMDataBind()).clearView, String.valueOf(editable).length() > 0);
                // Every edit starts a new search with the full current text, not just the changed
                // part.
                pDFSearchActivity.getSearchViewModel().startSearch(String.valueOf(editable));
                return;
            case 2:
                SignerActivity signerActivity = (SignerActivity) target;
                TextView textLabel = ((ActivitySignerBinding) signerActivity.getMDataBind()).textLabel;
                CharSequence text = ((ActivitySignerBinding) signerActivity.getMDataBind()).textInput.getText();
                // The hint label shows only when the input is empty and the mode is Keyboard. For
                // example, empty text in Draw mode hides it.
                ViewUtils.setVisible(textLabel, (text == null || text.length() == 0) && signerActivity.getCurrentMode() == SignatureMode.Keyboard);
                // The confirm button is re-evaluated after every edit so that its enabled state
                // follows the text.
                signerActivity.updateConfirmEnabled();
                return;
            case 3:
                // A null editable leaves the title unchanged, while an empty editable sets the
                // title to an empty string.
                String str = editable!=null ? editable.toString() : null;
                // The new title is written into the bookmark held by the parent item, so the model
                // follows the field as the user types.
                if (str != null) ((BookmarkParentItem) target).bookMark.title = str;
                return;
            case 4:
                String str1 = editable != null ? editable.toString() : null;
                // This does the same as case 3, but writes straight into a BookMark target.
                if (str1 != null) ((BookMark) target).title = str1;
                return;
            case 5:
                ActivityFeedbackBinding activityFeedbackBinding = (ActivityFeedbackBinding) target;
                // Clear the invalid e-mail state once the user edits again
                if (ViewUtils.isVisible(activityFeedbackBinding.tvInvalidEmail)) {
                    // This rebuilds the normal border in place of the error style: a 1dp stroke in
                    // the line colour, 6dp corners and the base background as the fill.
                    Drawable drawable = new DrawableCreator.Builder()
                            .setStrokeWidth(ScreenUtils.dpToPx(1.0f))
                            .setStrokeColor(UiExtensionsKt.getColor3(R.color.line_color))
                            .setCornersRadius(ScreenUtils.dpToPx(6.0f))
                            .setSolidColor(UiExtensionsKt.getColor3(R.color.base_root_background))
                            .build();
                    activityFeedbackBinding.etEmail.setBackground(drawable);
                    // The invalid-e-mail message is hidden in the same step, so the error border
                    // and its message are cleared together.
                    ViewUtils.hide(activityFeedbackBinding.tvInvalidEmail);
                    return;
                }
                // If no error is showing, the edit changes nothing here.
                return;
            default:
                ((FeedbackController) target).updateSendState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            // This hook does nothing for every kind; only afterTextChanged acts.
            default: return;
            case 0: return;
            case 1: return;
            case 2: return;
            case 3: return;
            case 4: return;
            case 5: return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            // This does nothing for every kind, so intermediate changes are ignored.
            default: return;
            case 0: return;
            case 1: return;
            case 2: return;
            case 3: return;
            case 4: return;
            case 5: return;
        }
    }
}
