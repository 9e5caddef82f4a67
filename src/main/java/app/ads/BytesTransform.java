/*
 * Byte-array transform contract: one method may throw GeneralSecurityException, the other declares
 * none.
 */
package app.ads;

import java.security.GeneralSecurityException;

public interface BytesTransform {

  byte[] transformChecked(final byte[] bytes) throws GeneralSecurityException;
  byte[] transform(final byte[] bytes);
}
