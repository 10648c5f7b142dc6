/*
 * Sets its base class's type parameter to Boolean and adds nothing else.
 */
package app.docs;

import m6.a_2;

public final class BooleanResult extends a_2<Boolean> {
}
