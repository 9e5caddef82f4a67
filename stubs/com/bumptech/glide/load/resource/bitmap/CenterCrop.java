// Stand-in for Glide's CenterCrop transformation (see com.bumptech.glide.Glide).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class CenterCrop implements Transformation<Bitmap> {
}
