/*
 * Declares an abstract type whose subclasses supply a duration, a Header, and a way to write
 * themselves to a Writer.
 */
package app.util3;

import ec.Header;
import rc.Writer;

public abstract class AbstractTimedRecord {
    public abstract long getDuration();

    public abstract Header getHeader();

    public abstract void writeTo(Writer writer);
}
