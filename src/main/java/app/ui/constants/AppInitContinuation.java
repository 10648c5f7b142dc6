/*
 * Continuation for StartupTask.execute: on resume it stores the incoming value in result, sets the
 * resume flag and calls execute again with a null first argument and itself, returning whatever
 * execute returns.
 */
package app.ui.constants;

import android.app.Application;

import app.log.StartupTask;

public final class AppInitContinuation extends eb.c {

    public String[] names;
    public Application application;
    public int stateFlags;
    public Object result;
    public final StartupTask owner;

    public AppInitContinuation(StartupTask owner, cb.f completion) {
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
