package com.tencent.mm.opensdk.modelmsg;

/** Stands in for the chat app's open SDK: a local file to share, with the largest size the app takes. */
public class WXFileObject implements WXMediaMessage.IMediaObject {
    public String filePath;
    public int contentLengthLimit = 10 * 1024 * 1024;

    public WXFileObject() {
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setContentLengthLimit(int limit) {
        this.contentLengthLimit = limit;
    }
}
