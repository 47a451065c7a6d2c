package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: music to share. */
public class WXMusicObject implements WXMediaMessage.IMediaObject {
    public String musicUrl;
    public String musicDataUrl;
}
