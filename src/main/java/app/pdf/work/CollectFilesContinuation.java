/*
 * Holds the suspended state of WorkRunner.collectFiles: the saved fields keep its locals between
 * suspensions, and each resume hands this object back to collectFiles so it continues where it
 * stopped.
 */
package app.pdf.work;

import java.io.Serializable;
import java.util.ArrayList;

public final class CollectFilesContinuation extends eb.c {
    public Object result;
    public int label;
    public Object savedKey;
    public Object savedTarget;
    public ArrayList savedList;
    public Long savedLong;
    public Object savedSource;
    public Serializable savedStream;
    public Object savedEntry;
    public Object savedValue;

    public final WorkRunner owner;

    public CollectFilesContinuation(WorkRunner owner, cb.f continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 and keeps the state number in the low bits, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectFiles(null, this);
    }
}
