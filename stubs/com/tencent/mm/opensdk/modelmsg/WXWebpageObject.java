package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: a web page to share. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }
}
