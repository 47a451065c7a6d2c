package com.tencent.qqlive.tvkplayer.tools.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.os.Build;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;

/**
 * Asks the platform's spatializer (Android 13 and later) whether this device renders spatial audio
 * and whether a device that renders it is connected now.
 */
public final class SpatialAudioHelper {

    private static final SpatialAudioHelper INSTANCE = new SpatialAudioHelper();

    private SpatialAudioHelper() {
    }

    public static SpatialAudioHelper getInstance() {
        return INSTANCE;
    }

    /** Whether the device's spatializer is available (its level is not "none"). */
    public boolean isSupported() {
        Spatializer spatializer = getSpatializer();
        return spatializer != null
                && spatializer.getImmersiveAudioLevel() != Spatializer.SPATIALIZER_IMMERSIVE_LEVEL_NONE;
    }

    /** Whether spatial audio is available and enabled on the current output now. */
    public boolean isDeviceConnected() {
        Spatializer spatializer = getSpatializer();
        return spatializer != null && spatializer.isAvailable() && spatializer.isEnabled();
    }

    private Spatializer getSpatializer() {
        if (Build.VERSION.SDK_INT < 32) {
            return null;
        }
        Context context = TVKCommParams.getApplicationContext();
        if (context == null) {
            return null;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null ? null : audioManager.getSpatializer();
    }
}
