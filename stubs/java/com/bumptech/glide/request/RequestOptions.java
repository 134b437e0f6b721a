package com.bumptech.glide.request;

/**
 * Stand-in for the image loader's RequestOptions: a set of options to apply to a request.
 */
public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
