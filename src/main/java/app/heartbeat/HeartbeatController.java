/*
 * Schedules heartbeat work on an injected executor, using HeartbeatTask as the unit of work. Type
 * 0 drains the stored heartbeats into an encoded string and type 1 records a new heartbeat. Both
 * paths first check that the device user is unlocked and skip the task when it is not.
 * HeartbeatTask locks on this controller around storage access, so the controller's monitor
 * serializes every read and write.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import app.event.ViewEvent;
import app.executor.HeartbeatStorageProvider;
import app.inject.InstanceProvider;
import app.parcel.ArgumentChecks;
import app.task.TaskRunnable;
import app.util3.TaskResults;

import java.util.Set;
import java.util.concurrent.Executor;

public final class HeartbeatController implements HeartbeatInfo, ScheduleHelper {
    public final Context context;
    public final Executor executor;
    public final Set providers;
    public final InstanceProvider storage;
    public final InstanceProvider timeProvider;

    /**
     * Storage is built here from the context and package name, while the time provider, the
     * providers set and the executor are supplied by the caller.
     */
    public HeartbeatController(Context context, String packageName, Set providers, InstanceProvider timeProvider, Executor executor) {
        HeartbeatStorageProvider storageInstance = new HeartbeatStorageProvider(context, packageName);
        storage = storageInstance;
        this.providers = providers;
        this.executor = executor;
        this.timeProvider = timeProvider;
        this.context = context;
    }

    public final ViewEvent fetchHeartbeats() {
        if (!UserManagerCompat.isUserUnlocked(context)) {
            // While the user is locked, returns a result that is already complete with an empty
            // string instead of reading storage.
            return TaskResults.completed("");
        }
        // Type 0 makes HeartbeatTask.call drain storage and produce the compressed, encoded JSON;
        // the returned ViewEvent is the one handed to TaskRunnable with the task.
        HeartbeatTask task = new HeartbeatTask(0, this);
        Executor executor = this.executor;
        ArgumentChecks.checkNotNullWithMessage(executor, "Executor must not be null");
        ViewEvent obj = new ViewEvent();
        executor.execute(new TaskRunnable(20, obj, task));
        return obj;
    }

    /**
     * Records a heartbeat only when at least one provider is registered and the user is unlocked;
     * it returns nothing, so callers get no handle on the scheduled work.
     */
    public final void flushHeartbeats() {
        if (this.providers.size() <= 0) {
            TaskResults.completed(null);
        } else if (!UserManagerCompat.isUserUnlocked(this.context)) {
            TaskResults.completed(null);
        } else {
            HeartbeatTask task = new HeartbeatTask(1, this);
            Executor executor = this.executor;
            ArgumentChecks.checkNotNullWithMessage(executor, "Executor must not be null");
            ViewEvent obj = new ViewEvent();
            executor.execute(new TaskRunnable(20, obj, task));
        }
    }
}
