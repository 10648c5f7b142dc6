/*
 * Collection type that also exposes its distinct elements as a Set through elementSet.
 */
package app.encoding;

import java.util.Collection;
import java.util.Set;

public interface ElementSetCollection extends Collection {
    Set elementSet();
}
