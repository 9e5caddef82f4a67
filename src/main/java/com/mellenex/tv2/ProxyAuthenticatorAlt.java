/*
 * Supplies proxy credentials for the proxy-only OkHttp client, which has no header interceptor.
 * When the proxy asks for authentication, the request is retried with a Basic Proxy-Authorization
 * header built from fields 2 and 3 of the proxy extra.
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

public final class ProxyAuthenticatorAlt implements Authenticator {

  public final Bundle bundle;

  @Override
  public final Request authenticate(Route route, Response response) {
        // Example: "host,3128,user,pass" gives user and pass, which are joined as "user:pass" and
        // Base64 encoded.
        String username = bundle.getString("proxy").split(",")[2];
        String password = bundle.getString("proxy").split(",")[3];
    Charset charset = StandardCharsets.ISO_8859_1;
    String credentialText = username + ':' + password;
    byte[] bytes = credentialText.getBytes(charset);
        String credential = "Basic " + ByteString.of(bytes).base64();
        Request request = response.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Proxy-Authorization", credential);
        return builder.build();
  }

    public ProxyAuthenticatorAlt(Bundle bundle) {
        this.bundle = bundle;
    }
}
