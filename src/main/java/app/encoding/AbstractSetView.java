/*
 * Abstract set base that hands removeAll to Sets.removeAllImpl and puts a null check in front of
 * the inherited retainAll.
 */
package app.encoding;

import app.util3.Sets;
import java.util.AbstractSet;
import java.util.Collection;

public abstract class AbstractSetView extends AbstractSet
{
    @Override
    public boolean removeAll(final Collection collection) {
        return Sets.removeAllImpl(this, collection);
    }
    
    @Override
    public boolean retainAll(final Collection collection) {
        // A null collection throws NullPointerException here, before AbstractSet.retainAll runs.
        collection.getClass();
        return super.retainAll(collection);
    }
}
