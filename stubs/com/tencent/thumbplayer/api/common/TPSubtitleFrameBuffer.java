package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's bitmap subtitle (data type 1): its size and its pixel planes (the
 * first plane holds ARGB pixels).
 */
public class TPSubtitleFrameBuffer extends TPSubtitleData {

    private final int width;
    private final int height;
    private final byte[][] data;

    public TPSubtitleFrameBuffer(int width, int height, byte[][] data) {
        super(1);
        this.width = width;
        this.height = height;
        this.data = data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[][] getData() {
        return data;
    }
}
