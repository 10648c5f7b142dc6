/*
 * Same resume pattern without extra fields: each resume saves the value in result, sets the resume
 * flag and re-enters StartupTask.execute with null and this continuation.
 */
package app.ui.constants;

import app.log.StartupTask;

public final class StateMachineContinuation extends eb.c {

    public int stateFlags;
    public Object result;
    public final StartupTask owner;

    public StateMachineContinuation(StartupTask owner, cb.f completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resumed call.
        this.stateFlags |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
