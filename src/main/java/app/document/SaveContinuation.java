/*
 * Keeps the locals (editor, file entry, page layout, name) and the state label of a suspended
 * DocumentEditor.loadPage call. On resume, invokeSuspend stores the outcome, sets the high bit of
 * label, and calls loadPage again with this object and the owner.
 */
package app.document;

import app.font.model.DocumentInfo;
import touch.PageLayout;

/**
 * Continuation state for the suspending DocumentEditor.loadPage call.
 */
public final class SaveContinuation extends eb.c {
    public DocumentEditor viewModel;
    public DocumentInfo fileEntry;
    public PageLayout item;
    public String name;
    public Object result;
    public int label;
    public final DocumentEditor owner;

    public SaveContinuation(DocumentEditor editor, cb.f completion) {
        super(completion);
        this.owner = editor;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;

        return DocumentEditor.loadPage(this, null, null, this.owner, null);
    }
}
