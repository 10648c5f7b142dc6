/*
 * Carries ImageFile.getShortcutInf's suspended state between resumptions. invokeSuspend records
 * the resumed value in result and sets the top bit of suspendState to mark re-entry. It then calls
 * getShortcutInf again on the same ImageFile with null and this continuation; shortcutIntent and
 * savedObject are not touched here.
 */
package app.file;

import android.content.Intent;

import com.ralvalor.pdfeditorandriod.utils.file.ImageFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageShortcutInfoContinuation extends ContinuationImpl {
    public final ImageFile imageFile;
    public Intent shortcutIntent;
    public Object savedObject;
    public Object result;
    public int suspendState;

    public ImageShortcutInfoContinuation(ImageFile imageFile, Continuation continuation) {
        super(continuation);
        this.imageFile = imageFile;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return this.imageFile.getShortcutInf(null, this);
    }
}
