package com.tencent.news.video;

/**
 * Styleable ids of the video views.
 */
public final class VideoStyleable {
    public static final int[] floatVideoContainer = R.styleable.FloatVideoContainer;
    public static final int floatVideoContainerVideoScene = R.styleable.FloatVideoContainer_videoScene;

    private VideoStyleable() {
    }
}
