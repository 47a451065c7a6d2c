package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: a video (by its page address) to share. */
public class WXVideoObject implements WXMediaMessage.IMediaObject {
    public String videoUrl;
}
