/*
 * Base type for a tool that runs on a list with a context and callbacks through the suspending
 * process method. Instances compare equal by runtime class alone and hash by code.
 */
package app.action2;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class ToolAction
{

    public ToolAction(int i, String s)
    {
        code = i;
        title = s;
    }

    // Bit 8 of the mask selects the default (null) for the last callback; the first callback is always null here.
    public static Object process$default(ToolAction toolAction, List list, Context context, Function1 backaction, Continuation continuation, int mask)
    {
        // Example: mask 8 sends null for both callbacks; mask 0 passes backaction through as the
        // second callback.
        return toolAction.process(list, context, null, (mask & 8) != 0 ? null : backaction, continuation);
    }

    public boolean isAvailable()
    {
        return true;
    }

    public boolean isStandalone()
    {
        // XOR with true negates the instanceof test, so only CreateEmptyPdfAction instances return
        // false.
        return this instanceof CreateEmptyPdfAction ^ true;
    }

    public abstract Object process(List list, Context context, Function1 backaction, Function1 backaction1, Continuation continuation);

    @Override
    public final boolean equals(Object obj)
    {
        // Only the runtime class is compared; code and title play no part.
        if(obj == null)
            return false;
        else
            return getClass() == obj.getClass();
    }

    @Override
    public final int hashCode()
    {
        return code;
    }

    public int code;
    public String title;
}
