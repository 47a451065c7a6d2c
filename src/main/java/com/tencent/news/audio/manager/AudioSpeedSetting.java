/*
 * Tracks the chosen audio playback speed as an index into the rate array that AudioBridge
 * provides. The static speedIndex caches the index, with -1 meaning it has not yet been loaded
 * from the "audio_speed" SharedPreferences file. nextSpeed cycles the index, persists it,
 * publishes an AudioRate on RxBus, and pushes the speed to the player only while playback is
 * running. applySpeed only acts when the player reports it is active.
 */
package com.tencent.news.audio.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.news.audio.bridge.AudioBridge;
import com.tencent.news.audio.module.AudioRate;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;

public class AudioSpeedSetting{

    /**
     * The -1 sentinel makes getSpeedIndex read the saved value on first use; after that the cached
     * field is authoritative.
     */
    public static int     speedIndex = -1;
    public static String  prefName   = "audio_speed";

    public static float getSpeed() {
        return speedAt(getSpeedIndex());
    }

    public static int getSpeedIndex() {
        if (speedIndex == -1) {
            speedIndex = readSavedIndex();
        }
        return speedIndex;
    }

    /**
     * This only writes the preference; the static speedIndex field is left untouched.
     */
    public static void saveSpeedIndex(int mSpeedIndex) {
        getPrefs().edit().putInt("key_audio_speed", mSpeedIndex).apply();
    }

    public static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static float[] getRates() {
        return AudioBridge.getInstance().getVolumeArray();
    }

    /**
     * Returns 0, the first rate, when nothing has been saved yet.
     */
    public static int readSavedIndex() {
        return getPrefs().getInt("key_audio_speed", 0);
    }

    /**
     * Any index outside the array, negative or too large, falls back to 1.0. The result is rounded
     * to one decimal place: 0.75 gives Math.round(7.5) = 8, then 8/10 = 0.8.
     */
    public static float speedAt(int i) {
        float speedValue;
        try {
            speedValue = getRates()[i];
        } catch (IndexOutOfBoundsException e) {
            speedValue = 1.0f;
        }
        float roundSpeed = Math.round(speedValue * 10) / 10f;
        return roundSpeed;
    }

    public static void nextSpeed() {
        // Wraps to the first rate after the last. If the index was never loaded (-1), the saved
        // value is read first.
        speedIndex = getSpeedIndex() + 1;
        if (speedIndex >= getRates().length) {
            speedIndex = 0;
        }

        if (getSpeedIndex() < 0 || getSpeedIndex() >= getRates().length) {
            speedIndex = 0;
        }

        float rate = speedAt(getSpeedIndex());
        saveSpeedIndex(getSpeedIndex());

        // The new rate is published even when nothing is playing, so listeners see it before the
        // player does.
        RxBus.getDefault().publish(new AudioRate(rate));
        if (AudioPlayerManager.getInstance().isPlaying()) {
            applySpeed();
        }
    }

    public static String getSpeedText() {
        float speed = speedAt(getSpeedIndex());
        return String.valueOf(speed);
    }

    public static void applySpeed() {
        // Returns early with only a log entry, leaving the index and the player speed unchanged.
        if (!AudioPlayerManager.getInstance().isPlayerActive()) {
            AudioLog.error("设置速度失败，当前播放器未ready", "AudioSpeedSetting");
            return;
        }
        if (getSpeedIndex() < 0 || getSpeedIndex() >= getRates().length) {
            speedIndex = 0;
        }
        float speed = speedAt(getSpeedIndex());
        AudioPlayerManager.getInstance().setPlaySpeed(speed);
    }
}
