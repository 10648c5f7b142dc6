/*
 * ArrayList of FloatSize whose get runs under a lock on the SyncItemList class, one lock shared by
 * every instance.
 */
package app.font.charset;

import app.font.model.FloatSize;

import java.util.ArrayList;

public final class SyncItemList extends ArrayList<FloatSize> {

    @Override
    public FloatSize get(int index) {
        synchronized (SyncItemList.class) {
            return super.get(index);
        }
    }

}
