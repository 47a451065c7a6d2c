package com.tencent.qqlive.tvkplayer.qqliveasset.common;

import android.text.TextUtils;

import com.tencent.thumbplayer.api.common.TPTrackInfo;

/**
 * Finds the engine's tracks by id (their index in the engine's track list) or by name and type.
 */
public final class TVKTrackUtils {

    private TVKTrackUtils() {
    }

    /** The name of the track with this id and type; null when there is none. */
    public static String getTrackNameById(int trackId, int trackType, TPTrackInfo[] trackInfos) {
        if (trackInfos == null || trackId < 0 || trackId >= trackInfos.length
                || trackInfos[trackId].getTrackType() != trackType) {
            return null;
        }
        return trackInfos[trackId].getName();
    }

    /** The id of the track with this name and type; -1 when there is none. */
    public static int getTrackIdByName(String trackName, int trackType, TPTrackInfo[] trackInfos) {
        if (trackInfos == null) {
            return -1;
        }
        for (int i = 0; i < trackInfos.length; i++) {
            if (trackInfos[i].getTrackType() == trackType && TextUtils.equals(trackInfos[i].getName(), trackName)) {
                return i;
            }
        }
        return -1;
    }
}
