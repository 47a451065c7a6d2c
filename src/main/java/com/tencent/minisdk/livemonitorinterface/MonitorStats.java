/*
 * Mutable holder for one sample of stream statistics: bitrate, frame rate, frame count, picture
 * size, rotation, quality, loss rate and jitter.
 */
package com.tencent.minisdk.livemonitorinterface;

public class MonitorStats
{
    public int bitrate;
    public int fps;
    public int frameCount;
    public int width;
    public float lossRate;
    public float jitter;
    public int height;
    public int rotation;
    public int quality;

    public MonitorStats() {
        this.rotation = 0;
        this.quality = 0;
    }

    /**
     * Overwrites all nine fields from the argument, so a snapshot can be taken; a null argument
     * throws NullPointerException.
     */
    public void copyFrom(final MonitorStats monitorStats) {
        this.frameCount = monitorStats.frameCount;
        this.lossRate = monitorStats.lossRate;
        this.rotation = monitorStats.rotation;
        this.width = monitorStats.width;
        this.jitter = monitorStats.jitter;
        this.quality = monitorStats.quality;
        this.height = monitorStats.height;
        this.fps = monitorStats.fps;
        this.bitrate = monitorStats.bitrate;
    }
}
