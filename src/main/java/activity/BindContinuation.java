/*
 * Holds a suspended CoroutineAction's progress in label and its resumed value in result; resuming
 * re-enters the owner with this same frame.
 */
package activity;

import androidx.activity.ComponentActivity;

import app.coroutine.ContinuationImpl;

import action.CoroutineAction;

import coroutines.Continuation;

import java.util.Iterator;

public final class BindContinuation extends ContinuationImpl {
    public ComponentActivity activity;
    public CoroutineAction nextStage;
    public final CoroutineAction owner;
    public Iterator iterator;
    public ComponentBinder binder;
    public CoroutineAction stage;
    public Object result;
    public int label;

    public BindContinuation(CoroutineAction coroutineAction, Continuation continuation) {
        super(continuation);
        this.owner = coroutineAction;
    }

    @Override // app.coroutine.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label unchanged; for example, label 1
        // becomes Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
