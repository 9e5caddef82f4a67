// Stand-in for Glide's RequestManager (see Glide): starts a request for a URL or a resource.
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public final class RequestManager {
    public RequestBuilder<Drawable> load(String url) {
        return new RequestBuilder<>(url);
    }

    public RequestBuilder<Drawable> load(Integer resourceId) {
        return new RequestBuilder<>(resourceId);
    }
}
