// Stand-in for ExoPlayer's OkHttp extension (see com.google.android.exoplayer2.Player): reads
// through the OkHttp client it is given, with that client's proxy and interceptors.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpDataSource implements DataSource {
    private final Call.Factory callFactory;

    OkHttpDataSource(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Reads the whole body into one string in a single call; ExoPlayer's data sources stream bytes
     * through open, read and close.
     */
    @Override
    public String load(Uri uri) throws IOException {
        try (Response response = callFactory.newCall(new Request.Builder().url(uri.toString()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory);
        }
    }
}
