/*
 * Resume state for WorkRunner.readFile, keeping the file name between suspensions.
 */
package app.pdf.work;

import java.io.FileNotFoundException;

public final class ReadFileContinuation extends eb.c {
    public String fileName;
    public Object result;
    public int label;

    public final WorkRunner owner;

    public ReadFileContinuation(WorkRunner owner, cb.f completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) throws FileNotFoundException {
        this.result = result;
        label |= 0x80000000;
        return owner.readFile(null, this);
    }
}
