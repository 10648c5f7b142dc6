/*
 * Reads a Firebase Timestamp's nanoseconds as an Int; get throws ClassCastException for any other
 * receiver.
 */
package app.executor

import com.google.firebase.Timestamp
import kotlin.jvm.internal.q_2

object NanosecondsProperty : q_2(Timestamp::class.java, "nanoseconds", "getNanoseconds()I") {
    override operator fun get(receiver: Any?): Int {
        return (receiver as Timestamp).nanoseconds
    }
}
