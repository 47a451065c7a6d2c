package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: text to share. */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    public WXTextObject() {
    }

    public WXTextObject(String text) {
        this.text = text;
    }
}
