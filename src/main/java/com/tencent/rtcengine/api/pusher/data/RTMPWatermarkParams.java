package com.tencent.rtcengine.api.pusher.data;

import android.graphics.Bitmap;

/**
 * 推流水印：图片，及其左上角在画面中的位置与宽度，均为相对画面宽高的比例（0~1）。
 */
public class RTMPWatermarkParams {

    private Bitmap bitmap;
    private float xOffset;
    private float yOffset;
    private float scale;

    public RTMPWatermarkParams(Bitmap bitmap, float xOffset, float yOffset, float scale) {
        this.bitmap = bitmap;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.scale = scale;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public float getScale() {
        return scale;
    }
}
