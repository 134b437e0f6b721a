package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

// Stand-in for the WeChat OpenSDK's shared image; the stand-in sends nothing, so the bitmap (recycled by
// the caller right after) is not kept.
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public WXImageObject(Bitmap bitmap) {
    }
}
