package com.tencent.ams.fusion.widget.alphaplayer.gl;

/**
 * Stands in for the frame layouts the ad SDK's alpha-video GL renderer reads (how colour and
 * alpha share a video frame).
 */
public enum FormatType {
    /** Colour and alpha packed side by side in one frame. */
    COMPRESS
}
