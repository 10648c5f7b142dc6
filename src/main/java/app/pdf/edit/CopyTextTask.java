/*
 * Copies text to the system clipboard and then dismisses the controller's popup. Mode 0 hands the
 * text to PdfUtils.copyToClipboard. Any other mode builds a plain-text clip itself and shows a
 * success toast only when Build.MANUFACTURER matches one manufacturer name, compared
 * case-insensitively.
 */
package app.pdf.edit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import app.font.charset.PdfUtils;
import com.ralvalor.pdfeditorandriod.R;

/**
 * Copies the given text to the clipboard and dismisses the selection popup.
 */
public final class CopyTextTask implements Runnable {
    public final int mode;
    public final TextSelectionController controller;
    public final String text;

    public CopyTextTask(TextSelectionController controller, String text, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.text = text;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                TextSelectionController editor = controller;
                String text = this.text;
                PdfUtils.copyToClipboard(editor.pdfView.getContext(), text);
                editor.dismissPopup();
                break;
            }
            default: {
                TextSelectionController editor = controller;
                String text = this.text;
                Context context = editor.pdfView.getContext();
                // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager matches what the platform returns.
                ClipboardManager cm = (ClipboardManager) context.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("Label", text);
                cm.setPrimaryClip(clip);
                if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                    // A duration of 0 equals Toast.LENGTH_SHORT.
                    Toast.makeText(context, context.getResources().getString(R.string.copy_success), 0).show();
                }
                // Both modes dismiss the popup after copying, so the popup closes even if the
                // clipboard call returns normally without visible feedback.
                editor.dismissPopup();
                break;
            }
        }
    }
}
