package com.tencent.mm.opensdk.modelmsg;

// Stand-in for the WeChat OpenSDK's shared web page.
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject(String url) {
        webpageUrl = url;
    }
}
