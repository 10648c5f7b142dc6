/*
 * On create, reads the stored "FirstLauncher" value from MMKV, and writes the current time there
 * if it is missing or zero, so the first launch time is recorded once. It then registers
 * `LifecycleCallbacks(1)` on the application context. The type-dispatch chain only decides how the
 * stored value is decoded, and `stored` feeds nothing but the first-launch check. The other
 * lifecycle overrides do nothing.
 */
package com.velnolix.google

import android.content.Context
import android.content.res.Configuration
import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import app.base2.AppContext
import m5.LogUtil
import o1.Channel
import q1.LifecycleCallbacks
import u1.GsonProvider
import u1.SpUtils
import v2.ApplicationCallbacks
import w7.TypeReference
import z1.GenericType

class GoogleApplication : ApplicationCallbacks {

    override fun attachBaseContext(base: Context?) {
    }

    override fun onCreate() {
        // Read the stored first-launch time, decoding it according to the expected type
        val kv: MMKV? = SpUtils.mmkvLazy.value
        val stored: Any? = when {
            kv == null -> null
            // Each condition compares Long's boxed class with a candidate type, so for Long only
            // the branch calling `kv.i()` is taken, and Long is not Parcelable.
            Long::class.javaObjectType == String::class.java -> kv.k()
            Long::class.javaObjectType == Int::class.javaObjectType -> kv.g()
            Long::class.javaObjectType == Boolean::class.javaObjectType -> kv.a()
            Long::class.javaObjectType == Float::class.javaObjectType -> kv.e()
            Long::class.javaObjectType == Long::class.javaObjectType -> kv.i()
            Long::class.javaObjectType == Double::class.javaObjectType -> kv.d()
            Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType) -> {
                val bytes = kv.c()
                if (bytes != null) {
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(bytes, 0, bytes.size)
                    parcel.setDataPosition(0)
                    try {
                        val field = Long::class.javaObjectType.getField("CREATOR")
                        (field.get(null) as Parcelable.Creator<*>).createFromParcel(parcel)
                    } catch (e: Exception) {
                        LogUtil.log(e, "SpUtils")
                        null
                    } finally {
                        parcel.recycle()
                    }
                } else {
                    null
                }
            }
            else -> try {
                val json = kv.k()
                if (json != null) {
                    GsonProvider.gson.d(json, TypeReference<Long>(GenericType().type))
                } else {
                    null
                }
            } catch (e: Exception) {
                LogUtil.log(e, "KvUtils")
                kv.remove("FirstLauncher")
                null
            }
        }
        // A safe cast turns any non-Long result into null, so an absent key and an unexpected type
        // both count as unset.
        val firstLaunch = stored as? Long
        // Zero is treated like absent. For example, a stored 0 is overwritten with the current
        // millis, but any nonzero value stays on later launches.
        if (firstLaunch == null || firstLaunch == 0L) {
            SpUtils.put("FirstLauncher", System.currentTimeMillis())
        }


        AppContext.get().registerActivityLifecycleCallbacks(LifecycleCallbacks(1))

        Channel.get() == AppContext.get().packageName

    }

    override fun onTerminate() {
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
    }
}
