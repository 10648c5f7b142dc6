/*
 * Runs one call i on a worker thread and hands the outcome to continuation f. While it runs, the
 * thread is renamed to "OkHttp " followed by a value taken from the client. The call's f()
 * produces the response, which goes to continuation.h. An IOException is logged if the response
 * already exists; otherwise it resumes continuation.o with a failure. Any other throwable cancels
 * the call with d() and is then rethrown. The dispatcher hook call.n.n.i(this) runs on every exit
 * path, and the original thread name is always restored.
 */
package http;

import ec.d0;
import ec.p_2;
import http.i;
import jd.f;
import mc.m_2;
import ub.j_2;
import app.util3.a9_2;
import app.util3.c9_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCall implements Runnable {
    public final f continuation;

    public final i client;

    public volatile AtomicInteger callsPerHost;

    public AsyncCall(i client1, f continuation1) {
        client = client1;
        continuation = continuation1;
        callsPerHost = new AtomicInteger(0);
    }

    @Override
    public void run() {
        String threadName = "OkHttp " + ((p_2) client.o.c).g();
        i call = client;
        Thread currentThread = Thread.currentThread();
        String oldName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            call.s.h();
            boolean callStarted = false;
            try {
                d0 response = call.f();
                // Set only after f() returns, so an IOException thrown from h is logged rather
                // than resuming the continuation a second time.
                callStarted = true;
                continuation.h(call, response);
            } catch (IOException iOException) {
                if (callStarted) {
                    m_2.i(
                            "Callback failure for " + i.a(call), 4, iOException
                    );
                } else {
                    ((j_2) continuation.o).resumeWith(c9_2.a(iOException));
                }
            } catch (Throwable t) {
                call.d();
                if (!callStarted) {
                    // Other throwables are wrapped in an IOException so the continuation gets one
                    // failure type; the original is attached to it through a9_2.a.
                    IOException canceledException = new IOException("canceled due to " + t);
                    a9_2.a(canceledException, t);
                    ((j_2) continuation.o).resumeWith(c9_2.a(canceledException));
                }
                // Rethrown after the continuation is resumed; the finally blocks still run first.
                throw t;
            } finally {
                call.n.n.i(this);
            }
        } finally {
            // Restoring the name keeps a reused worker thread from carrying this call's name into
            // its next task.
            currentThread.setName(oldName);
        }

    }
}
