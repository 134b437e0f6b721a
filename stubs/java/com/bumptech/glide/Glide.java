package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the image loader's entry point (com.bumptech.glide.Glide): with(context) starts a
 * request; RequestBuilder loads a URL, file or resource into an ImageView.
 */
public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
