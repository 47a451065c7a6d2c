/*
 * Forwards player, buffer, progress, error and TTS callbacks to one static AudioPlayerListener.
 * Because delegate is assigned straight to PlayEventListener, AudioEventListener and
 * TtsCoreListener variables, AudioPlayerListener must be a subtype of all three, and the interface
 * callbacks pass through under the same names and arguments. The extra public methods forward to
 * differently named listener methods, and two of them also write an error log. Each forwarding
 * method drops the event when delegate is null. A shared instance is built lazily through
 * InstanceHolder.
 */
package com.tencent.news.audio.common;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.common.listener.AudioPlayerListener;
import com.tencent.news.audioplay.common.listener.AudioEventListener;
import com.tencent.news.audioplay.common.listener.PlayEventListener;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.tts.core.TtsCoreListener;

import org.jetbrains.annotations.NotNull;

/**
 * 音频事件分发器，外部只需要监听该分发器，即可以收到音频相关事件的变化
 */
public class AudioEventDispatcher implements PlayEventListener, AudioEventListener, TtsCoreListener {

    /**
     * Static, so the shared instance and any instance made with the public constructor all use it;
     * setting it to null stops all forwarding.
     */
    public static AudioPlayerListener delegate;

    /**
     * Holds no per-instance state, so every instance forwards to the same static delegate.
     */
    public AudioEventDispatcher(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * InstanceHolder's static block runs on first use of that class, so the shared dispatcher is
     * created on the first call here rather than when this class loads.
     */
    public static AudioEventDispatcher getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 2);
        if (redirector != null) {
            return (AudioEventDispatcher) redirector.redirect((short) 2);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * Holder for the shared dispatcher; its field is public and not final, so code elsewhere can
     * replace it.
     */
    public static final class InstanceHolder {
        public static AudioEventDispatcher instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30283, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
            } else {
                // Skipped when a redirector exists, which leaves instance null unless that path
                // assigns it.
                instance = new AudioEventDispatcher();
            }
        }

        public static AudioEventDispatcher getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30283, (short) 2);
            if (redirector != null) {
                return (AudioEventDispatcher) redirector.redirect((short) 2);
            }
            return instance;
        }
    }

    @Override
    public void onStatusEvent(int event) {
        // When a redirector is found for this method, the event goes to it and delegate is not
        // called.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, event);
            return;
        }
        // Reading delegate into a local once means a change to null after the check cannot cause a
        // NullPointerException on the call below.
        PlayEventListener playEventListener = delegate;
        if (playEventListener == null) {
            return;
        }
        playEventListener.onStatusEvent(event);
    }

    @Override
    public void onBufferEvent(int event, int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(event), Integer.valueOf(progress)});
            return;
        }
        AudioEventListener audioEventListener = delegate;
        if (audioEventListener == null) {
            return;
        }
        audioEventListener.onBufferEvent(event, progress);
    }

    /**
     * Error code and message are forwarded without logging, unlike onTokenError and onWxTtsError.
     */
    @Override
    public void onErrorEvent(int what, String error) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, what, error);
            return;
        }
        AudioEventListener audioEventListener = delegate;
        if (audioEventListener == null) {
            return;
        }
        audioEventListener.onErrorEvent(what, error);
    }


    @Override
    public void onProgressEvent(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, progress);
            return;
        }
        AudioEventListener audioEventListener = delegate;
        if (audioEventListener == null) {
            return;
        }
        audioEventListener.onProgressEvent(progress);
    }

    @Override
    public void onPositionEvent(long currentPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, currentPosition);
            return;
        }
        AudioEventListener audioEventListener = delegate;
        if (audioEventListener == null) {
            return;
        }
        audioEventListener.onPositionEvent(currentPosition);
    }

    /**
     * 监听播放事件
     */
    @Override
    public void onPlayEvent(int event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, event);
            return;
        }
        PlayEventListener playEventListener = delegate;
        if (playEventListener == null) {
            return;
        }
        playEventListener.onPlayEvent(event);
    }

    @Override
    public void onResult(boolean netError, String errorCode, String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{this, Boolean.valueOf(netError), errorCode, errorMsg});
            return;
        }
        TtsCoreListener ttsCoreListener = delegate;
        if (ttsCoreListener == null) {
            return;
        }
        ttsCoreListener.onResult(netError, errorCode, errorMsg);
    }

    @Override
    public void onProgress(int progress, long position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, new Object[]{this, Integer.valueOf(progress), Long.valueOf(position)});
            return;
        }
        TtsCoreListener ttsCoreListener = delegate;
        if (ttsCoreListener == null) {
            return;
        }
        ttsCoreListener.onProgress(progress, position);
    }

    /**
     * 监听音频播放的进度
     *
     * @param now     当前进度
     * @param theDur  总时长
     * @param cacheId 缓存id
     */
    public void onPositionUpdate(long now, long theDur, String cacheId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, Long.valueOf(now), Long.valueOf(theDur), cacheId});
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Forwarded as onPlayProgress with now, theDur and cacheId in the same order.
        audioPlayerListener.onPlayProgress(now, theDur, cacheId);
    }

    /**
     * 外部可以监听theDur变化
     *
     * @param theDur  当前音频总时长
     */
    public void onDurationUpdate(@NotNull String cacheId, long theDur) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, cacheId, Long.valueOf(theDur)});
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Forwarded as onAlbumSwitched with cacheId first and theDur second, the same order as
        // this method's parameters.
        audioPlayerListener.onAlbumSwitched(cacheId, theDur);
    }

    public void onBufferUpdate(long now, long theDur) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Long.valueOf(now), Long.valueOf(theDur)});
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Forwarded as onSeekComplete with both values unchanged.
        audioPlayerListener.onSeekComplete(now, theDur);
    }

    public void onTokenError(String code, String msg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, code, msg);
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // The log is written after the null check, so a token error with no delegate is neither
        // logged nor reported; otherwise it reaches the listener as onPlayError.
        AudioLog.error(String.format(" onTTSTokenError code %s msg %s", code, msg));
        audioPlayerListener.onPlayError(code, msg);
    }

    public void onWxTtsError(boolean netError, String errorCode, String errorMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, new Object[]{this, Boolean.valueOf(netError), errorCode, errorMsg});
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Example: netError true, code "E1" and msg "timeout" log "[netErr] onWxTTSError code E1
        // msg timeout"; false gives the "[netOk]" prefix instead.
        AudioLog.error(String.format("%s onWxTTSError code %s msg %s", (netError ? "[netErr]" : "[netOk]"), errorCode, errorMsg));
        // The same three values then reach the listener as onPlayStateChanged.
        audioPlayerListener.onPlayStateChanged(netError, errorCode, errorMsg);
    }

    public void onTrackFinished(long theDur) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, theDur);
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Forwarded as onPlayFinished with the duration.
        audioPlayerListener.onPlayFinished(theDur);
    }

    public void onTrackEvent(int type, long total) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30284, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, new Object[]{this, Integer.valueOf(type), Long.valueOf(total)});
            return;
        }
        AudioPlayerListener audioPlayerListener = delegate;
        if (audioPlayerListener == null) {
            return;
        }
        // Forwarded as onPlayModeChanged with type and total; type is passed on without any check.
        audioPlayerListener.onPlayModeChanged(type, total);
    }
}
