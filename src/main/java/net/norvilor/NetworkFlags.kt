package net.norvilor

/** RxHttp's request-log switches that the NetInit start-up task sets; the RxHttp stand-in logs nothing. */
object NetworkFlags {
    @JvmField var enableLogging = false
    @JvmField var enableTrace = false
}
