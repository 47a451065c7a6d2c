/*
 * Requests transient media audio focus for rewarded video and returns an object that gives the
 * focus up again. requestAudioFocus uses the API 26+ AudioFocusRequest path or the older
 * stream-based call, and logs the request through AudioFocusLogger. It returns an
 * AudioFocusReleaser bound to that same request or listener, which the caller must keep and later
 * call release on to abandon focus.
 */
package com.tencent.rewardedad.controller.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.tencent.news.video.AudioFocusLogger;

/**
 * 激励视频音频焦点类。
 */
public class AudioFocusUtil {

    /**
     * 释放音频焦点的回调接口。
     */
    public interface AudioFocusReleaser {
        void release();
    }

    /**
     * 创建音频焦点请求对象。
     *
     * @return 返回AudioFocusRequest请求
     *
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static AudioFocusRequest buildFocusRequest() {
        // Media usage with the music content type describes the ad's audio to the system.
        // AudioFocusRequest.Builder exists only from API 26, which is why the method is annotated
        // RequiresApi.
        final AudioAttributes build = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        // AUDIOFOCUS_GAIN_TRANSIENT asks for short-lived focus, so other players are expected to
        // pause and resume afterwards rather than stop.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(build)
                .build();
    }

    /**
     * 根据context获取音频服务。
     *
     * @param context 当前上下文
     * @return 音频管理器；context为空时返回null
     *
     */
    @Nullable
    public static AudioManager getAudioManager(Context context) {
        if (context == null) {
            return null;
        }
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 请求音频焦点
     *
     * @param context 当前上下文
     * @return 用于释放音频焦点的AudioFocusReleaser；无法获取音频管理时返回null
     *
     */
    @Nullable
    public static AudioFocusReleaser requestAudioFocus(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager == null) {
            return null;
        }
        // The result of requestAudioFocus is not inspected, so a releaser is returned whether or
        // not focus was granted.
        if (Build.VERSION.SDK_INT >= 26) {
            final AudioFocusRequest focusRequest = buildFocusRequest();
            AudioFocusLogger.logFocusRequest(focusRequest, "com.tencent.rewardedad.controller.utils.AdAudioFocusUtil", 60);
            audioManager.requestAudioFocus(focusRequest);

            return new AudioFocusReleaser() {
                @Override
                public void release() {
                    // Abandoning must pass the same request object that was used to gain focus,
                    // which is why the releaser captures focusRequest.
                    audioManager.abandonAudioFocusRequest(focusRequest);
                }
            };
        } else {
            // The legacy API identifies the focus holder by listener instance. This listener
            // ignores focus changes, but it is kept so abandonAudioFocus can match it.
            AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };

            AudioFocusLogger.logFocusChange(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, "com.tencent.rewardedad.controller.utils.AdAudioFocusUtil", 72);
            audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            return new AudioFocusReleaser() {
                @Override
                public void release() {
                    audioManager.abandonAudioFocus(audioFocusChangeListener);
                }
            };
        }
    }
}
