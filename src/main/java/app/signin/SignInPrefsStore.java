package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import app.parcel.ArgumentChecks;

import java.util.concurrent.locks.ReentrantLock;

public final class SignInPrefsStore {
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public static SignInPrefsStore instance;
    public final SharedPreferences prefs;
    public final ReentrantLock lock = new ReentrantLock();

    public SignInPrefsStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Checks that context is not null, then takes the static lock so that concurrent first calls
     * create just one instance.
     */
    public static SignInPrefsStore getInstance(Context context) {
        ArgumentChecks.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                // The application context is used so the shared instance does not hold the
                // caller's shorter-lived context.
                instance = new SignInPrefsStore(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final String getString(String key) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // Returns null when the key is absent.
            return this.prefs.getString(key, null);
        } finally {
            reentrantLock.unlock();
        }
    }
}
