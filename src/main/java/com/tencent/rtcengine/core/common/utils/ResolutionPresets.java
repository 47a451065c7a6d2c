/*
 * Maps integer preset codes to fixed pixel sizes: codes 0 to 4 give 16:9 sizes from 480x270 up to
 * 1920x1080, and codes 100 to 103 give squares.
 */
package com.tencent.rtcengine.core.common.utils;

import android.util.SparseArray;

import com.tencent.rtcengine.core.common.data.SizePair;

public class ResolutionPresets {
    public static final SparseArray<SizePair> presets;

    static {
        presets = new SparseArray<>();
        presets.put(0, new SizePair(480, 270));
        presets.put(1, new SizePair(640, 360));
        presets.put(2, new SizePair(960, 540));
        presets.put(3, new SizePair(1280, 720));
        presets.put(4, new SizePair(1920, 1080));
        presets.put(100, new SizePair(120, 120));
        presets.put(101, new SizePair(160, 160));
        presets.put(102, new SizePair(270, 270));
        presets.put(103, new SizePair(480, 480));
    }

    public static SizePair getPreset(int preset) {
        SizePair size = presets.get(preset);
        if (size != null) {
            return size;
        } else {
            // Any unknown code falls back to a new 1280x720 pair, the same size as preset 3.
            return new SizePair(1280, 720);
        }

    }
}
