/*
 * Holds the resume state for a suspended FileViewModel.loadFilesSuspend call. invokeSuspend stores
 * the outcome, sets the high bit of label, and re-enters loadFilesSuspend with the owner and this
 * object.
 */
package app.document;

/**
 * Continuation state for the suspending
 * {@link FileViewModel#loadFilesSuspend} call.
 */
public final class PageContinuation extends eb.c {
    public Object result;
    public int label;
    public final FileViewModel owner;

    public PageContinuation(FileViewModel owner, cb.f completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;

        return FileViewModel.loadFilesSuspend(this.owner, null, null, this);
    }
}
