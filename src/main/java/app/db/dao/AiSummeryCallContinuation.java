/*
 * Saves state for BookMarkDaoUtils.upsertBookMark; resuming stores the incoming value in result,
 * sets label's sign bit, and re-enters that method passing itself in place of real arguments.
 */
package app.db.dao;

import app.model.BookMark;
import app.util3.BookMarkDaoUtils;

public final class AiSummeryCallContinuation extends eb.c {
    public Object pendingValue;
    public BookMark summary;
    public Object result;
    public int label;

    public AiSummeryCallContinuation(cb.f continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return BookMarkDaoUtils.upsertBookMark(null, null, this);
    }
}
