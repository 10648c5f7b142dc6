/*
 * Holds the saved locals and state label for a suspended DocumentEditor.runSearch call. On resume,
 * invokeSuspend records the outcome, sets the high bit of label, and re-enters runSearch with this
 * object and its owner.
 */
package app.document;

import app.font.model.DocumentInfo;

/**
 * Continuation state for the suspending DocumentEditor.runSearch call.
 */
public final class LoadContinuation extends eb.c {
    public DocumentEditor viewModel;
    public DocumentInfo fileEntry;
    public String name;
    public Object result;
    public int label;
    public final DocumentEditor owner;

    public LoadContinuation(DocumentEditor editor, cb.f completion) {
        super(completion);
        this.owner = editor;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;

        return DocumentEditor.runSearch(this, null, this.owner, null);
    }
}
