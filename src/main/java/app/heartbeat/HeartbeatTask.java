/*
 * Runs heartbeat work as a Callable whose behavior is chosen by taskType, with payload as the
 * object it acts on. Type 0 drains every stored heartbeat and returns it as JSON that is
 * gzip-compressed and then Base64-encoded. Type 1 stores a heartbeat for the current time tagged
 * with a version string. Any other type hands payload to IdGenerator. Types 0 and 1 cast payload
 * to HeartbeatController and synchronize on it, so reads, clears and writes of its storage do not
 * interleave.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import androidx.work.impl.utils.IdGenerator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import versioning.LibraryVersionList;
import versioning.TaskCallback;

public final class HeartbeatTask implements Callable {
    public final int taskType;
    /**
     * A HeartbeatController for types 0 and 1 and an IdGenerator for any other type; a wrong type
     * here fails with a ClassCastException.
     */
    public final Object payload;

    public HeartbeatTask(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    private final Object recordHeartbeat() {
        HeartbeatController controller = (HeartbeatController) payload;
        synchronized (controller) {
            HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
            long currentTime = System.currentTimeMillis();
            LibraryVersionList versionList = (LibraryVersionList) controller.timeProvider.get();
            TaskCallback source = versionList.source;
            boolean isEmpty = source.getVersions().isEmpty();
            String resultBuilder = versionList.versionString;
            // With an empty version list the stored string is just versionString; otherwise a
            // space and the joined versions follow it.
            String formatted = !isEmpty ? resultBuilder + " " + LibraryVersionList.toVersionString(source.getVersions()) : resultBuilder;
            storage.storeHeartbeat(currentTime, formatted);
            return null;
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (taskType) {
            case 0:
                HeartbeatController controller = (HeartbeatController) payload;
                synchronized (controller) {
                    HeartbeatStorage storage = (HeartbeatStorage) controller.storage.get();
                    ArrayList elements = storage.getAllHeartbeats();
                    // Storage is cleared before the JSON is built, so if encoding then throws, the
                    // drained heartbeats are not put back.
                    storage.clearHeartbeats();
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < elements.size(); i++) {
                        HeartbeatEntry value = (HeartbeatEntry) elements.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", value.userAgent);
                        // Each entry's dates become a JSON array under "dates", next to its user
                        // agent under "agent".
                        jSONObject.put("dates", new JSONArray(value.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Gzip writes into the Base64 stream, which writes into the byte buffer;
                    // try-with-resources closes gzip first, so its trailer is flushed through
                    // Base64 before that stream closes.
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                    }
                    // Read only after both streams are closed, so the buffer holds the complete
                    // encoded output.
                    String resultString = byteArrayOutputStream.toString("UTF-8");
                    return resultString;
                }
            case 1:
                return recordHeartbeat();
            default:
                return IdGenerator.b((IdGenerator) payload);
        }
    }
}
