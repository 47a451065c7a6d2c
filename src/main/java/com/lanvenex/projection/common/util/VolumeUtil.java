package com.lanvenex.projection.common.util;

import android.content.Context;
import android.media.AudioManager;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.InteractLog;

/**
 * Reads the music stream's current and maximum volume through the app-wide AudioManager, returning
 * 0 and logging an error when none is available. It also converts between raw volume steps and
 * percentages.
 */
public class VolumeUtil {

    public static int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } else {
            InteractLog.error("VolumeUtil", "get AudioManager is null");
            return 0;
        }

    }

    public static int getMaxVolume() {
        AudioManager audioManager = (AudioManager) AppContextHolder.getAppContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            InteractLog.error("VolumeUtil", "get AudioManager is null");
            return 0;
        }

    }

    public static int percentToVolume(int percent, int max) {
        // Negative percent or non-positive max gives 0. A percent above 100 is not clamped.
        if (percent < 0 || max <= 0) {
            return 0;
        }
        // Rounds half up: 50 percent of max 15 is 7.5, which becomes 8.
        return Math.round(max * percent / 100F);
    }

    public static int volumeToPercent(int value, int max) {
        if (value < 0 || max <= 0) {
            return 0;
        }
        // Value 7 of max 15 is 46.67, which rounds to 47. Converting back with percentToVolume
        // gives 7.05, which rounds to 7.
        int result = Math.round(value * 1F / max * 100);
        InteractLog.info("VolumeUtil", "percent:" + result);
        return result;
    }
}
