/*
 * Key of type h_2 that writes nothing into a digest and is shared through the single EMPTY
 * instance.
 */
package signature;

import java.security.MessageDigest;

import n.h_2;

public final class EmptySignature implements h_2 {
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void b(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
