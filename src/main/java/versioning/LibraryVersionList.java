/*
 * Flattens a set of LibraryVersion entries into one space-separated string of name/version pairs
 * when the object is built, and keeps that string alongside the callback.
 */
package versioning;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList {
    public final String versionString;
    public final TaskCallback source;

    public LibraryVersionList(Set<LibraryVersion> set, TaskCallback taskCallback) {
        this.versionString = toVersionString(set);
        this.source = taskCallback;
    }

    /**
     * Entries follow the set's iteration order. For example, {a 1, b 2} gives "a/1 b/2", and an
     * empty set gives "".
     */
    public static String toVersionString(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            // A space goes only between entries, so the string never ends with one.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
