/*
 * Carries the suspended state of DocFile's getShortcutInf between resumptions. invokeSuspend keeps
 * the resumed value in result and flags re-entry through the sign bit of suspendState. It then
 * calls the static getShortcutInf$suspendImpl with the held DocFile, null and this continuation.
 */
package app.file;

import android.content.Intent;

import com.ralvalor.pdfeditorandriod.utils.file.DocFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShortcutInfoContinuation extends ContinuationImpl {
    public final DocFile docFile;
    public Intent shortcutIntent;
    public Object savedObject;
    public Object result;
    public int suspendState;

    public ShortcutInfoContinuation(DocFile docFile, Continuation continuation) {
        super(continuation);
        this.docFile = docFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return DocFile.getShortcutInf$suspendImpl(this.docFile, null, this);
    }
}
