package com.tencent.ams.fusion.widget.olympic2024;

import android.graphics.Bitmap;

/**
 * Stands in for one item of the ad SDK's carousel widget of the 2024 games style: its image, its
 * video file and how far down (a ratio of the height) it is shown.
 */
public class BuilderAccessTag {

    private Bitmap imageBitmap;
    private String videoPath;
    private float verticalOffsetRatio;

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVerticalOffsetRatio(float verticalOffsetRatio) {
        this.verticalOffsetRatio = verticalOffsetRatio;
    }

    @Override
    public String toString() {
        return "BuilderAccessTag{image=" + imageBitmap + ", video=" + videoPath + ", offset=" + verticalOffsetRatio + "}";
    }
}
