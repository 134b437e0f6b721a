package com.bumptech.glide.load;

/**
 * Stand-in for the image loader's Transformation: changes a decoded image for a target size.
 */
public interface Transformation<T> {
    T transform(T resource, int outWidth, int outHeight);
}
