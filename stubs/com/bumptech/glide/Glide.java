// Stand-in for Glide (com.bumptech.glide), the image loader: only the members the app calls.
// It really loads: a resource at once, a URL on a background thread into the ImageView.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
