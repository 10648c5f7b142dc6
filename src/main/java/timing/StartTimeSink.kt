package timing

import rc.g_2
import rc.k_2
import rc.v_2

class StartTimeSink(
    val sinkPair: ClockAndSink,
    delegate: v_2,
) : k_2(delegate) {

    var startTime = Long.MIN_VALUE

    override fun v(source: g_2, byteCount: Long) {
        // If this call throws, startTime stays unset and nothing is recorded for that write.
        n.v(source, byteCount)

        // The start time is taken on the first write only
        if (startTime == Long.MIN_VALUE)
            startTime = sinkPair.clock.now()
        sinkPair.sink.record(byteCount, startTime)
    }
}
