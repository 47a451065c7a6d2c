package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: an app message whose extra info carries a link back into the app. */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
