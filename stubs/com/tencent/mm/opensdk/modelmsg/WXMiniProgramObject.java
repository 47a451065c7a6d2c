package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: a mini program to share. */
public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
