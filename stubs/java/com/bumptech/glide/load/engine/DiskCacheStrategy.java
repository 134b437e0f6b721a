package com.bumptech.glide.load.engine;

/**
 * Stand-in for the image loader's DiskCacheStrategy (this loader keeps no disk cache).
 */
public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
