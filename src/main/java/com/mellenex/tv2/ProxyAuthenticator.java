package com.mellenex.tv2;

import android.os.Bundle;

import bb.a0_2;
import bb.b_2;
import bb.v_2;
import bb.x;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Adds a Proxy-Authorization header built from the third and fourth fields of "proxy", for example
 * "host,8080,u,p" gives "u:p".
 */
public final class ProxyAuthenticator implements b_2 {

     public final Bundle bundle;

  public ProxyAuthenticator(Bundle bundle) {
    this.bundle = bundle;
  }

@Override
 public final v_2 a(a0_2 route, x response) {
    String credential;

        // The split is repeated for each field. Fewer than four comma-separated parts throws
        // ArrayIndexOutOfBoundsException.
        String username = bundle.getString("proxy").split(",")[2];
        String password = bundle.getString("proxy").split(",")[3];
    // Username and password are joined with ':' and encoded as ISO-8859-1 bytes, so characters
    // outside that set are not kept as they are.
    Charset charset = StandardCharsets.ISO_8859_1;
    String credentialText = username + ':' + password;
    byte[] bytes = credentialText.getBytes(charset);
    nb.g_2 byteString = new nb.g_2(bytes);

    credential = xa.b_2.h(byteString.a(), "Basic ");

    v_2 request = response.w;
    // The header is added to a builder made from the response's request, and the rebuilt request
    // is returned.
    v_2.a_2 builder = new v_2.a_2(request);
    builder.a("Proxy-Authorization", credential);
    return builder.b();
  }
}
