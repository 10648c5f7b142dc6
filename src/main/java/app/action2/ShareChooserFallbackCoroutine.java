package app.action2;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.AnalyticsLogger;

import org.greenrobot.eventbus.EventBus;
import app.callback.ServiceFacade;
import app.common.Unit;
import app.coroutine.ArityLambda;
import app.util3.PreferenceKt;
import app.util3.ResultKt;
import cb.Continuation;
import db.CoroutineSingletons;
import lb.Function2;
import ub.CoroutineScope;

/**
 * Shows the system share chooser, following exactly the same steps as ShareChooserCoroutine. It
 * wraps the stored intent with the share action's title, starts it from the context, stops the
 * ServiceFacade, logs an unselect event and saves a preference entry. invoke builds a fresh
 * instance through create and runs it at once with Unit.
 */
public final class ShareChooserFallbackCoroutine extends ArityLambda
    implements Function2
{

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // The scope argument is ignored; context, intent and action carry over.
        return new ShareChooserFallbackCoroutine(context, intent, action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        obj = (ShareChooserFallbackCoroutine)create((CoroutineScope)obj, (Continuation)obj1);
        obj1 = Unit.INSTANCE;
        ((ShareChooserFallbackCoroutine) (obj)).invokeSuspend(((Object) (obj1)));
        return ((Object) (obj1));
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The chooser wraps the original intent, which is left unchanged.
        Intent chooser = Intent.createChooser(intent, action.title);
        context.startActivity(chooser);
        // Reached only if startActivity returns normally.
        ServiceFacade.INSTANCE.stop();
        AnalyticsLogger.logEvent("UNSELECT_MODEL", null, 5, EventBus.getDefault());
        PreferenceKt.saveBundle("tool_share", null);
        return Unit.INSTANCE;
    }

    public final Context context;
    public final Intent intent;

    public ShareChooserFallbackCoroutine(Context context1, Intent intent1, ShareAction shareaction, Continuation continuation)
    {
        super(2, continuation);
        context = context1;
        intent = intent1;
        action = shareaction;
    }

    public final ShareAction action;
}
