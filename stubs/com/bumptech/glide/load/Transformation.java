// Stand-in for Glide's Transformation (see com.bumptech.glide.Glide).
package com.bumptech.glide.load;

public interface Transformation<T> {
}
