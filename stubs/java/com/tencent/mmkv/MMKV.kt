// Stand-in for Tencent's MMKV (com.tencent:mmkv is served, but its native library can't load on
// the JVM): only the members the app calls, kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(val preferences: SharedPreferences) {
    fun encode(key: String, value: Long): Boolean = preferences.edit().putLong(key, value).commit()

    fun decodeLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    companion object {
        private lateinit var context: Context

        /** Returns the storage folder, as MMKV does. */
        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.path + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
    }
}
