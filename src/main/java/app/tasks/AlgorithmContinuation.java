/*
 * Keeps the state of a suspended TaskRunner.runTasks call between suspension and resumption. Its
 * public fields hold the values runTasks needs later, and invokeSuspend stores the result and runs
 * runTasks again.
 */
package app.tasks;

import cb.f;
import cc.d_2;
import app.coroutine.c;
import ub.z;

public final class AlgorithmContinuation extends c {
    public TaskRunner algorithm;

    public Object key;

    public Object value;

    public d_2 digest;

    public z scope;

    public Object result;

    public int suspendState;

    public final TaskRunner algorithm1;

    public AlgorithmContinuation(TaskRunner algorithm1, f continuation) {
        super(continuation);
        this.algorithm1 = algorithm1;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the other bits of
        // suspendState as they were.
        this.suspendState |= Integer.MIN_VALUE;
        // Null arguments are passed, so the data needed at this point must come from the fields
        // stored on this continuation.
        return this.algorithm1.runTasks(null, null, null, this);
    }
}
