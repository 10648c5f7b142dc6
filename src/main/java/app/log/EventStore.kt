package app.log

import com.tencent.mmkv.MMKV

/** Values kept across starts in MMKV, such as the time the rate dialog was shown ("RateDone"). */
object EventStore {
    val mmkv = lazy { MMKV.defaultMMKV() }

    fun put(key: String, value: Long) = mmkv.value.encode(key, value)
}
