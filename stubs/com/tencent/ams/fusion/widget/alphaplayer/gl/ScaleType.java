package com.tencent.ams.fusion.widget.alphaplayer.gl;

/**
 * Stands in for the ways the ad SDK's alpha-video GL renderer fits a video into its view.
 */
public enum ScaleType {
    /** Covers the view, keeping the aspect; the overflow is cut. */
    CENTER_CROP
}
