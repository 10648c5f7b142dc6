/*
 * Resume state for WorkRunner.startWorkForIds, keeping an iterator, a boxed Long and three untyped
 * values across suspensions.
 */
package app.pdf.work;

import java.util.Iterator;

public final class StartWorkForIdsContinuation extends eb.c {
    public Object result;
    public int label;
    public Object savedValue;
    public Object savedItem;
    public Object savedEntry;
    public Iterator savedIterator;
    public Long savedLong;

    public final WorkRunner owner;

    public StartWorkForIdsContinuation(WorkRunner owner, cb.f completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        // Null is passed for the ordinary argument.
        return owner.startWorkForIds(null, this);
    }
}
