package com.mellenex.tv2;

import android.os.Bundle;

import bb.a0_2;
import bb.b_2;
import bb.v_2;
import bb.x;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Adds a Proxy-Authorization header built from fields three and four of "proxy". This is the same
 * rule as ProxyAuthenticator, used when no header interceptor is configured.
 */
public final class ProxyAuthenticatorAlt implements b_2 {

  public final Bundle bundle;

  @Override
  public final v_2 a(a0_2 route, x response) {
        // The split is repeated for each field. Fewer than four comma-separated parts throws
        // ArrayIndexOutOfBoundsException.
        String username = bundle.getString("proxy").split(",")[2];
        String password = bundle.getString("proxy").split(",")[3];
    // The bytes are ISO-8859-1, so username and password characters outside that set are not kept
    // as they are.
    Charset charset = StandardCharsets.ISO_8859_1;
    String credentialText = username + ':' + password;
    byte[] bytes = credentialText.getBytes(charset);
        String credential = xa.b_2.h((new nb.g_2(bytes)).a(), "Basic ");
        v_2 request = response.w;
        v_2.a_2 builder = new v_2.a_2(request);
        builder.a("Proxy-Authorization", credential);
        return builder.b();
  }

    public ProxyAuthenticatorAlt(Bundle bundle) {
        this.bundle = bundle;
    }
}
