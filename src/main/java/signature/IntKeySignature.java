/*
 * Combines an int with another h_2 key. The digest receives the wrapped key's bytes and then the
 * int, and equality requires both the value and the key to match.
 */
package signature;

import j0.n_2;
import n.h_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeySignature implements h_2 {
  public final int value;
  public final h_2 key;

  public IntKeySignature(int value, h_2 key) {
    this.value = value;
    this.key = key;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Order matters: the wrapped key goes in before the int, so swapping the steps would change
    // every digest.
    key.b(messageDigest);
    // ByteBuffer defaults to big-endian, so a value of 1 adds the bytes 00 00 00 01.
    ByteBuffer buffer = ByteBuffer.allocate(4);
    messageDigest.update(buffer.putInt(value).array());
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof IntKeySignature) {
      IntKeySignature sourceKey = (IntKeySignature) o;
      return value == sourceKey.value && key.equals(sourceKey.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return n_2.h(value, key);
  }
}
