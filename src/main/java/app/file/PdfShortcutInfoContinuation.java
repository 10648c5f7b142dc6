/*
 * Carries PdfFile.getShortcutInf's suspended state between resumptions. invokeSuspend stores the
 * resumed value in result and sets the sign bit of suspendState to show the call is a resumption.
 * It then re-enters getShortcutInf on the same PdfFile with null and this continuation.
 */
package app.file;

import android.content.Intent;

import com.ralvalor.pdfeditorandriod.utils.file.PdfFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PdfShortcutInfoContinuation extends ContinuationImpl {
    public final PdfFile pdfFile;
    public Intent shortcutIntent;
    public Object savedObject;
    public Object result;
    public int suspendState;

    public PdfShortcutInfoContinuation(PdfFile pdfFile, Continuation continuation) {
        super(continuation);
        this.pdfFile = pdfFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.pdfFile.getShortcutInf(null, this);
    }
}
