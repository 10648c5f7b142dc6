/*
 * Passes a binder, its descriptor and an int straight to the g0_2 base.
 */
package play.telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.g0_2;

public final class TelemetryServiceProxy extends g0_2 {

    public TelemetryServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
