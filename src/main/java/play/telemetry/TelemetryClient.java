/*
 * Client for a bound service with the IClientTelemetryService descriptor. The constructor hands
 * the context, looper, 270 and the callbacks to g_2 and keeps the k_2 options, which r reads. Five
 * of the seven overrides return fixed values: the descriptor from u, the start action from v,
 * t4.b_2.b from q, 203400000 from e and true from w. The method o wraps the bound IBinder.
 */
package play.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import c4.h_2;

import com.google.android.gms.common.Feature;

import app.parcel.f;
import app.parcel.g_2;
import app.parcel.k_2;

public final class TelemetryClient extends g_2 {

    public final k_2 settings;

    public TelemetryClient(Context context, Looper looper, f connectionCallbacks, k_2 options, c4.g_2 listener, h_2 failedListener) {
        super(context, looper, 270, connectionCallbacks, listener, failedListener);
        this.settings = options;
    }

    @Override
    public final int e() {
        return 203400000;
    }

    @Override
    public final IInterface o(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A binder in this process whose local interface is already a TelemetryServiceProxy is
            // reused as is; any other binder, remote ones included, is wrapped in a new proxy.
            if (iInterface instanceof TelemetryServiceProxy)
                return (TelemetryServiceProxy) iInterface;
            return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
        }
    }

    @Override
    public final Feature[] q() {
        return t4.b_2.b;
    }

    @Override
    public final Bundle r() {
        k_2 settings = this.settings;
        settings.getClass();
        Bundle bundle = new Bundle();
        String str = settings.n;
        // With no n value the Bundle comes back empty, never null.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String u() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String v() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean w() {
        return true;
    }
}
