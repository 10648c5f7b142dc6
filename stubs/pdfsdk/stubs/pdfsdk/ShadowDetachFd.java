package stubs.pdfsdk;

import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the pdfsdk stand-in (see ShadowPDFCore): the app hands files to pdfsdk as raw
 * descriptors from ParcelFileDescriptor.detachFd, which Robolectric can't run on the JVM. This
 * gives the descriptor's number and keeps it open for its new owner.
 */
@Implements(ParcelFileDescriptor.class)
public class ShadowDetachFd extends ShadowParcelFileDescriptor {
    private static final List<FileDescriptor> DETACHED = new ArrayList<>();

    @Implementation
    protected int detachFd() {
        synchronized (DETACHED) {
            DETACHED.add(getFileDescriptor());
        }
        return getFd();
    }
}
