package com.tencent.sharpP;

import android.graphics.Bitmap;

/**
 * Stands in for the outside SharpP image codec (a native library that is never present here).
 * No header can be read: parseHeader answers an error code, the size, type and frame count stay
 * 0 and nothing decodes.
 */
public class SharpPDecoder {

    /** The code parseHeader answers when the codec is not there. */
    public static final int ERROR_NO_CODEC = -1;

    private int width;
    private int height;
    private int sharpPType;
    private int frameCount;

    public int parseHeader(String filePath) {
        return ERROR_NO_CODEC;
    }

    public int parseHeader(byte[] data) {
        return ERROR_NO_CODEC;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSharpPType() {
        return sharpPType;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int startDecode() {
        return ERROR_NO_CODEC;
    }

    public int startDecode2(String filePath) {
        return ERROR_NO_CODEC;
    }

    public int getDelayTime2(int frameIndex) {
        return 0;
    }

    public int decodeOneFrame2(int frameIndex, Bitmap bitmap, int timeStamp) {
        return ERROR_NO_CODEC;
    }

    public void closeDecode2() {
    }

    public Bitmap decodeSharpP(byte[] data, int mode, int width) {
        return null;
    }

    public Bitmap decodeSharpP2(String filePath, int mode, int width) {
        return null;
    }
}
