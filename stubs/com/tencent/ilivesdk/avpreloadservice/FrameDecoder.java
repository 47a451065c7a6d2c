package com.tencent.ilivesdk.avpreloadservice;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in for the live SDK's H.264 first-frame decoder (a native video decoder): no frame is
 * decoded, every decode answers null, so the preload engine reports no first frame.
 */
public final class FrameDecoder {

    private static final FrameDecoder INSTANCE = new FrameDecoder();

    private FrameDecoder() {
    }

    public static FrameDecoder getInstance() {
        return INSTANCE;
    }

    public Bitmap decodeToBitmap(Context context, byte[] data, int dataSize, int width, int height,
            int scaledWidth, int scaledHeight) {
        return null;
    }
}
