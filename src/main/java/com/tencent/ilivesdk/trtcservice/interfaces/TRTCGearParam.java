/*
 * Plain mutable holder for one gear's video settings: frame rate, resolution level, bit rate and
 * minimum bit rate, gear level and orientation, which defaults to portrait. toString formats every
 * field for logs.
 */
package com.tencent.ilivesdk.trtcservice.interfaces;

public class TRTCGearParam {

    public int fps;
    public int resolutionLevel;
    public int bitRate;
    public int minBitRate;
    public int gearLevel;
    public boolean isLandScape = false;


    @Override
    public String toString() {
        return "fps:" + fps + ",resolutionLevel:" + resolutionLevel + ",bitRate:" + bitRate + ",minBitRate:" + minBitRate + ",gearLevel:" + gearLevel +
                ",isLandScape:" + isLandScape;
    }
}
