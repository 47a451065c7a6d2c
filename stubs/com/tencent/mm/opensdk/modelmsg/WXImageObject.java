package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Stands in for the chat app's open SDK: an image to share, kept as PNG bytes. */
public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
    /** A local image file to share instead of the bytes, and the hash of its content. */
    public String imagePath;
    public String imgDataHash;

    public WXImageObject() {
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }

    public WXImageObject(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        imageData = out.toByteArray();
    }
}
