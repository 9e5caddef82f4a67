/*
 * Adds one header, given as "name,value" in the "header" extra, to each request through an OkHttp
 * client.
 */
package app.callbacks;

import android.os.Bundle;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final Bundle extras;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Only the first two comma-separated parts count, so "X-Key,a,b" sends value "a"; a string
        // with no comma throws here.
        builder.header(extras.getString("header").split(",")[0], extras.getString("header").split(",")[1]);
        return chain.proceed(builder.build());
    }

    public HeaderInterceptor(Bundle extras) {
        this.extras = extras;
    }
}
