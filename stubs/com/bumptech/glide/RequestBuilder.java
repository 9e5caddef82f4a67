// Stand-in for Glide's RequestBuilder (see Glide). Transformations, transitions and cache
// strategies are accepted and not applied; the thumbnail and the error image are shown.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RequestBuilder<T> {
    private final Object model;
    private RequestBuilder<T> thumbnail;
    private int error;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder<T> thumbnail(RequestBuilder<T> thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        this.error = resourceId;
        return this;
    }

    public RequestBuilder<T> transition(TransitionOptions<?, ? super T> options) {
        return this;
    }

    @SafeVarargs
    public final RequestBuilder<T> transform(Transformation<Bitmap>... transformations) {
        return this;
    }

    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<T> fitCenter() {
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        return this;
    }

    /**
     * Each call downloads anew with no cache and cancels no earlier load into this view, so
     * whichever finishes last is shown; Glide caches and clears the view's previous request.
     */
    public void into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return;
        }
        if (thumbnail != null) {
            // A slower thumbnail load here can replace the full image; Glide drops the thumbnail
            // once the full image is ready.
            thumbnail.into(view);
        }
        Handler main = new Handler(Looper.getMainLooper());
        String url = (String) model;
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null) {
                    view.setImageBitmap(loaded);
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        }).start();
    }
}
