package com.bumptech.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for the image loader's BaseRequestOptions: placeholder and error images, target size,
 * bitmap transformation and the memory-cache switch, chained as the callers do.
 */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {

    protected int placeholderId;
    protected int errorId;
    protected int overrideWidth;
    protected int overrideHeight;
    protected Transformation<Bitmap> transformation;
    protected boolean skipMemoryCache;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** There is no disk cache here: every strategy reads the source again. */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return self();
    }

    /** Images are set without a cross-fade anyway. */
    public T dontAnimate() {
        return self();
    }

    public T skipMemoryCache(boolean skip) {
        skipMemoryCache = skip;
        return self();
    }

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return self();
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return self();
    }

    public T override(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return self();
    }

    public T transform(Transformation<Bitmap> transformation, boolean isRequired) {
        this.transformation = transformation;
        return self();
    }

    /** Takes over what the given options set. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0) {
            placeholderId = o.placeholderId;
        }
        if (o.errorId != 0) {
            errorId = o.errorId;
        }
        if (o.overrideWidth != 0 || o.overrideHeight != 0) {
            overrideWidth = o.overrideWidth;
            overrideHeight = o.overrideHeight;
        }
        if (o.transformation != null) {
            transformation = o.transformation;
        }
        // This only ever turns skipping on; Glide copies the other options' setting, so
        // skipMemoryCache(false) there would switch it back off.
        skipMemoryCache |= o.skipMemoryCache;
        return self();
    }
}
