/*
 * Client for the API named "ClientTelemetry.API", whose descriptor is built once at class load
 * from a key and a factory. sendTelemetryData wraps a TelemetryData in an r6.c, lists a single
 * Feature and hands the built value to the inherited b together with 2.
 */
package play.telemetry;

import android.content.Context;

import c4.e;
import c4.f;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

import d4.j_2;

import f5.i;

public final class TelemetryApiClient extends f {

    public static final jd.f CLIENT_TELEMETRY_API;

    public TelemetryApiClient(Context context, jd.f api, c4.b_2 options, e settings) {
        super(context, api, options, settings);
    }

    public final i sendTelemetryData(TelemetryData telemetryData) {
        j_2 builder = new j_2();
        builder.c = 0;
        builder.a = new Feature[]{t4.b_2.a};
        builder.b = false;
        builder.d = new r6.c(15, telemetryData);
        return b(2, builder.a());
    }

    static {
        q6.a_2 factory = new q6.a_2(3);
        d5.b_2 key = new d5.b_2(2);
        CLIENT_TELEMETRY_API = new jd.f("ClientTelemetry.API", key, factory);
    }
}
