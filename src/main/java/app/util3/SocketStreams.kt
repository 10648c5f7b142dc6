package app.util3

import streams.SocketSink
import streams.SocketSource
import streams.SocketTimeout
import java.io.IOException
import java.net.Socket

object SocketStreams {
  /** Returns true if [e] has a cause and its message reports "getsockname failed". */
  fun isGetsocknameError(e: AssertionError): Boolean {
    // Both conditions are required: an error with no cause never matches, whatever its message
    // says.
    return e.cause != null && (e.message?.contains("getsockname failed") ?: false)
  }

  /** Wraps the socket's output stream in a sink guarded by the socket's timeout. */
  @Throws(IOException::class)
  fun openSink(socket: Socket): SocketSink {
    val timeout = SocketTimeout(socket)
    // The inner and outer sinks share one SocketTimeout, so both use the same deadline.
    val sink = SocketSink(1, socket.getOutputStream(), timeout)
    return SocketSink(0, timeout, sink)
  }

  /** Wraps the socket's input stream in a source guarded by the socket's timeout. */
  @Throws(IOException::class)
  fun openSource(socket: Socket): SocketSource {
    val timeout = SocketTimeout(socket)
    // The inner and outer sources share one SocketTimeout, so both use the same deadline.
    val source = SocketSource(1, socket.getInputStream(), timeout)
    return SocketSource(0, timeout, source)
  }
}
