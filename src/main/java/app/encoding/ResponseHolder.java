/*
 * Captures a TaskCallback's value as a ModelKind once, at construction. A value of another type
 * throws ClassCastException, and a null task throws NullPointerException.
 */
package app.encoding;

import versioning.TaskCallback;

public final class ResponseHolder {
    public final ModelKind response;

    public ResponseHolder(TaskCallback task) {
        this.response = (ModelKind) task.value;
    }
}
