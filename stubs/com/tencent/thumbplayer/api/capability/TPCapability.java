package com.tencent.thumbplayer.api.capability;

/**
 * Stand-in for the player engine's decoder capability query. The engine's libraries are not in
 * this build, so no codec reaches any level (0).
 */
public class TPCapability {

    public static int getVCodecCapLevel(int codecId, int resolution, int fps) {
        return 0;
    }
}
