package app.pdf.load

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Waits until the viewer's background thread has run what was posted to it before this call. */
fun awaitBackgroundThread() {
    val done = CountDownLatch(1)
    BackgroundThread.post { done.countDown() }
    done.await(20, TimeUnit.SECONDS)
}
