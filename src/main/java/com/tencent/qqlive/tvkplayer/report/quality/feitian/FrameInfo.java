/*
 * Public-field holder for frame values; code starts empty, frameType starts null, and all numbers
 * start at zero.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

public class FrameInfo {
    public long frameTimeMs;
    public int frameIndex;
    public String frameType;
    public float frameRate;
    public int width;
    public int height;
    public int frameCount;
    public int audioJump;
    public int videoJump;
    public String code = "";
    public float playDuration;
    public int reason;
    public int usedVideoPostType;
}
