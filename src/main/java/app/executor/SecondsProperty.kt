/*
 * Reads a Timestamp's seconds; get returns the Long boxed as Any and throws ClassCastException for
 * any other receiver.
 */
package app.executor

import com.google.firebase.Timestamp
import kotlin.jvm.internal.q_2

object SecondsProperty : q_2(Timestamp::class.java, "seconds", "getSeconds()J") {
    override operator fun get(receiver: Any?): Any {
        return (receiver as Timestamp).seconds
    }
}
