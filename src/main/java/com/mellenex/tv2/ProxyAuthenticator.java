/*
 * Supplies proxy credentials for the OkHttp client that combines a proxy and a header. When the
 * proxy asks for authentication, the request is retried with a Basic Proxy-Authorization header
 * made from the user and password fields of the proxy extra.
 */
package com.mellenex.tv2;

import android.os.Bundle;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okio.ByteString;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ProxyAuthenticator implements Authenticator {

     public final Bundle bundle;

  public ProxyAuthenticator(Bundle bundle) {
    this.bundle = bundle;
  }

@Override
 public final Request authenticate(Route route, Response response) {
    String credential;

        // Example: "host,3128,user,pass" gives user and pass; fewer than four fields throws.
        String username = bundle.getString("proxy").split(",")[2];
        String password = bundle.getString("proxy").split(",")[3];
    // "user:pass" is encoded in ISO-8859-1 and then Base64.
    Charset charset = StandardCharsets.ISO_8859_1;
    String credentialText = username + ':' + password;
    byte[] bytes = credentialText.getBytes(charset);
    ByteString byteString = ByteString.of(bytes);

    credential = "Basic " + byteString.base64();

    Request request = response.request();
    Request.Builder builder = request.newBuilder();
    builder.header("Proxy-Authorization", credential);
    return builder.build();
  }
}
