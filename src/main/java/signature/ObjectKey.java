/*
 * Wraps a non-null object as an h_2 key. The digest bytes come from the object's toString, while
 * equals and hashCode delegate to the object itself.
 */
package signature;

import j0.f;

import java.security.MessageDigest;

import n.h_2;

public final class ObjectKey implements h_2 {
  public final Object object;

  public ObjectKey(Object object) {
    // Checked with f.c under a not-null message, because b, equals and hashCode all dereference
    // object.
    f.c(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // The digest depends only on toString encoded with h_2.a, so two objects with equal strings
    // write the same bytes even when equals says they differ.
    messageDigest.update(object.toString().getBytes(h_2.a));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{"
        +
        "object="
        + object
        +
        '}';
  }
}
