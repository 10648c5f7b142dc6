/*
 * One class implements many small interfaces, and the kind fixed at construction picks how equals,
 * a and i behave; every other method ignores kind. a reads one configuration value from a shared
 * holder, and i builds an object from a dependency container. The remaining methods delegate to
 * static helpers, log, allocate new objects or do nothing. A kind not listed in a switch takes
 * that switch's default branch.
 */
package toast;

import android.app.Activity;
import android.util.Log;

import app.task.w_2;
import views.ViewFactory;

import com.google.android.gms.internal.measurement.c8_2;
import com.google.android.gms.internal.measurement.e8_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.f8_2;
import com.google.android.gms.internal.measurement.f9_2;
import com.google.android.gms.internal.measurement.ga;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.ha_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.k9_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.l9_2;
import com.google.android.gms.internal.measurement.m9_2;
import com.google.android.gms.internal.measurement.n9_2;
import com.google.android.gms.internal.measurement.o9_2;
import com.google.android.gms.internal.measurement.p9_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.w9_2;
import com.google.android.gms.internal.measurement.x8_2;
import com.google.android.gms.internal.measurement.x9_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.z7_2;
import com.google.android.gms.internal.measurement.z9_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.kc_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class MultiTypeHandler implements s5.d_2, c0.m_2, w_2, com.google.gson.internal.m_2, f7.f, r.a_2, f5.c, xa.a_2
{
    /**
     * Never changes after construction, so one instance always keeps the same behavior.
     */
    public final int kind;

    @Override
    public boolean equals(Object obj) {
        // With kind 22 the result depends only on the argument's type: any Activity, including a
        // different one, compares equal. Every other kind uses Object.equals identity.
        switch (this.kind) {
            default: {
                return super.equals(obj);
            }
            case 22: {
                return obj instanceof Activity;
            }
        }
    }

    public MultiTypeHandler(final int kind) {
        this.kind = kind;
    }

    // Reads the configuration flag selected by kind
    @Override
    public Object a() {
        // Each case first fetches a shared holder instance and calls getClass on it, which throws
        // NullPointerException if the holder is null. The Boolean and Long results get the same
        // null check before they are returned.
        switch (this.kind) {
            case 4: {
                ((k8_2) (l8_2) i8_2.o.get()).getClass();
                final Boolean flag = (Boolean) k8_2.a.a();
                flag.getClass();
                return flag;
            }
            case 5: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                // Cases 5, 8, 11, 12 and 15 narrow the stored Long to int by cast, keeping only
                // the low 32 bits, so 4294967297L comes back as 1.
                return (int) ((Long) y7_2.Q.a()).longValue();
            }
            case 6: {
                ((n9_2) (k9_2) l9_2.o.get()).getClass();
                final Boolean flag = (Boolean) n9_2.a.a();
                flag.getClass();
                return flag;
            }
            case 7: {
                ((h9_2) (e9_2) f9_2.o.get()).getClass();
                final Boolean flag = (Boolean) h9_2.a.a();
                flag.getClass();
                return flag;
            }
            case 8: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                return (int) ((Long) y7_2.W.a()).longValue();
            }
            case 9: {
                ((e8_2) (f8_2) c8_2.o.get()).getClass();
                final Boolean flag = (Boolean) e8_2.b.a();
                flag.getClass();
                return flag;
            }
            case 10: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                // Cases 10, 13 and 14 return the Long without narrowing it.
                final Long value = (Long) y7_2.C.a();
                value.getClass();
                return value;
            }
            case 11: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                return (int) ((Long) y7_2.m.a()).longValue();
            }
            case 12: {
                ((z9_2) (w9_2) x9_2.o.get()).getClass();
                return (int) ((Long) z9_2.d.a()).longValue();
            }
            case 13: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                final Long value = (Long) y7_2.M.a();
                value.getClass();
                return value;
            }
            case 14: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                final Long value = (Long) y7_2.i.a();
                value.getClass();
                return value;
            }
            case 15: {
                ((y7_2) (z7_2) w7_2.o.get()).getClass();
                return (int) ((Long) y7_2.t.a()).longValue();
            }
            case 16: {
                ((w8_2) (x8_2) u8_2.o.get()).getClass();
                final Boolean flag = (Boolean) w8_2.c.a();
                flag.getClass();
                return flag;
            }
            case 17: {
                ((ga) (ha_2) ea_2.o.get()).getClass();
                final Boolean flag = (Boolean) ga.a.a();
                flag.getClass();
                return flag;
            }
            // Any kind outside 4 to 17 lands here and reads a Boolean.
            default: {
                ((o9_2) (p9_2) m9_2.o.get()).getClass();
                final Boolean flag = (Boolean) o9_2.a.a();
                flag.getClass();
                return flag;
            }
        }
    }

    /**
     * Returns null for every key, whatever the kind.
     */
    @Override
    public File b(final n.h_2 key) {
        return null;
    }

    /**
     * Only secondList, flag and callback reach the helper; activity and list are ignored.
     */
    @Override
    public void c(final Activity activity, final ArrayList list, final ArrayList secondList, final boolean flag, final f7.e callback) {
        kc_2.a(secondList, flag, callback);
    }

    /**
     * Does nothing for any key and value.
     */
    @Override
    public void d(final n.h_2 key, final b0.b_2 value) {
    }

    /**
     * Same argument handling as c, but delegates to kc_2.c.
     */
    @Override
    public void e(final Activity activity, final ArrayList list, final ArrayList secondList, final boolean flag, final f7.e callback) {
        kc_2.c(secondList, flag, callback);
    }

    /**
     * Logs under a fixed tag and does not rethrow the exception.
     */
    @Override
    public void g(final Exception exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception);
    }

    /**
     * Allocates a new instance on every call, whatever the kind.
     */
    @Override
    public Object get() {
        return new v3.b_2(1);
    }

    /**
     * Kind 2 looks up two dependencies by class in the container, and kind 24 hands the whole
     * container to the registrar's static factory. Any other kind passes
     * container.e(ViewFactory.class) to the object it creates.
     */
    @Override
    public Object i(final n9.d_2 container) {
        switch (this.kind) {
            case 2: {
                return new a7.i((a7.j_2) container.a(a7.j_2.class), (s6.d_2) container.a(s6.d_2.class));
            }
            case 24: {
                return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
            }
            default: {
                return new r6.b_2(container.e(ViewFactory.class));
            }
        }
    }

    /**
     * Returns a new set on each call; LinkedHashSet keeps insertion order and drops duplicates.
     */
    @Override
    public Object l() {
        return new LinkedHashSet<>();
    }
}
