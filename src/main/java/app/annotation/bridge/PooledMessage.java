/*
 * Recycles message objects that pair an ActionType with a payload, drawing from a shared static
 * list instead of always allocating. obtain reuses the most recently added pooled entry under the
 * pool's lock, or creates a new one when the pool is empty.
 */
package app.annotation.bridge;

import java.util.ArrayList;

public final class PooledMessage {
    public static final ArrayList pool = new ArrayList();
    public Object obj;
    public ActionType target;
    public PooledMessage next;

    public static PooledMessage obtain(ActionType target, Object obj) {
        PooledMessage message;
        ArrayList pool = PooledMessage.pool;
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                message = (PooledMessage) pool.remove(size - 1);
                message.obj = obj;
                message.target = target;
                // Cleared so a reused message never keeps a link left over from its earlier use.
                message.next = null;
                return message;
            }
        }
        PooledMessage message2 = new PooledMessage();
        message2.obj = obj;
        message2.target = target;
        return message2;
    }
}
