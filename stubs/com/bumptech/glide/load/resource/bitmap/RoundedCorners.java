// Stand-in for Glide's RoundedCorners transformation (see com.bumptech.glide.Glide); the app
// names it with no radius.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class RoundedCorners implements Transformation<Bitmap> {
}
