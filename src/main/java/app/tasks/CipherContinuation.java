/*
 * Keeps the state of a suspended TaskRunner.runTask call so it can resume. invokeSuspend stores
 * the result, sets a flag bit and calls runTask again.
 */
package app.tasks;

import cb.f;
import app.coroutine.c;
import ub.z;

public final class CipherContinuation extends c {
    public TaskRunner length;

    public TaskInfo padding;

    public long cipherAlgorithm;

    public z scope;

    public Object result;

    public int suspendState;

    public final TaskRunner mode1;

    public CipherContinuation(TaskRunner mode1, f continuation) {
        super(continuation);
        this.mode1 = mode1;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the other bits of suspendState are kept.
        this.suspendState |= Integer.MIN_VALUE;
        return this.mode1.runTask(null, null, this);
    }
}
