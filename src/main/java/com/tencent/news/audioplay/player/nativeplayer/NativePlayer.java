/*
 * Plays audio through a lazily created Android MediaPlayer, wrapping each player call in a
 * prepared check and internal error reporting. Getters and seeks convert between the MediaPlayer's
 * milliseconds and the seconds used by the base player. Listener, stream-type, wake-mode and
 * attribute setters pass straight through to the same MediaPlayer instance. When the proxy is
 * enabled, a ProxyServer is created and started at construction and stopped in release before the
 * MediaPlayer is released. The prepared and playPending fields from the base class decide whether
 * a call reaches the MediaPlayer or only updates playPending.
 */
package com.tencent.news.audioplay.player.nativeplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.BaseAudioPlayer;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.ProxyServer;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.util.concurrent.TimeUnit;

public abstract class NativePlayer<U> extends BaseAudioPlayer<U> {

    /**
     * Null unless isProxyEnabled returned true at construction; release stops it only when it is
     * set.
     */
    public ProxyServer proxy;
    /**
     * Null until getMediaPlayer first creates it, so read it through that method rather than
     * directly.
     */
    public MediaPlayer mediaPlayer;

    public NativePlayer() {
        // isProxyEnabled can be overridden and runs inside this constructor, before any subclass
        // field initializers, so an override must not rely on subclass state.
        if (isProxyEnabled()) {
            initProxy();
        }
    }

    /**
     * 获取音频播放总时长
     *
     * @return 当前音频播放时长
     */
    @Override
    public double getDuration() {
        double duration = -1;
        try {
            if (prepared) {
                // Milliseconds divided by 1000 give seconds, e.g. 125500 ms yields 125.5; the
                // result stays -1 when unprepared or when the call throws.
                duration = ((float) getMediaPlayer().getDuration()) / TimeUnit.SECONDS.toMillis(1);
            }
        } catch (Exception e) {
            reportInternalError("getDuration error: " + e.getMessage(), e);
        }
        return duration;
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前音频播放进度
     */
    @Override
    public double getProgress() {
        if (prepared) {
            try {
                // Uses the same milliseconds-to-seconds conversion as getDuration; an unprepared
                // player or any failure falls through to -1.
                return ((float) getMediaPlayer().getCurrentPosition()) / TimeUnit.SECONDS.toMillis(1);
            } catch (Exception e) {
                reportInternalError("getProgress error: " + e.getMessage(), e);
            }
        }
        return -1;
    }

    /**
     * 暂停播放
     */
    @Override
    public void pause() {
        try {
            if (prepared) {
                getMediaPlayer().pause();
            }
            // Cleared even when not prepared, so a pause before preparation undoes the playPending
            // set by an earlier resume.
            playPending = false;
        } catch (Exception e) {
            reportInternalError("pause error: " + e.getMessage(), e);
        }
        super.pause();
    }

    /**
     * 异步准备播放器
     */
    @Override
    public void prepareAsync() {
        getMediaPlayer().prepareAsync();
    }

    /**
     * 释放当前资源
     */
    @Override
    public void release() {
        if (proxy != null) {
            proxy.stop();
        }
        getMediaPlayer().release();
    }

    /**
     * 重置当前状态
     */
    @Override
    public void reset() {
        // Base state is reset before the MediaPlayer, which returns to its idle state and needs a
        // new data source before it can be prepared again.
        super.reset();
        getMediaPlayer().reset();
    }

    /**
     * 播放目前的正在播放的音频
     */
    @Override
    public void resume() {
        try {
            if (prepared) {
                getMediaPlayer().start();
            }
            // Set whether or not the player is prepared, so a resume issued before preparation is
            // still recorded in playPending.
            playPending = true;
        } catch (Exception e) {
            reportInternalError("resume error: " + e.getMessage(), e);
        }
        super.resume();
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        try {
            if (prepared) {
                getMediaPlayer().stop();
            }
        } catch (Exception e) {
            reportInternalError("stop error: " + e.getMessage(), e);
        }
        super.stop();
    }

    /**
     * 定位到指定播放进度
     *
     * @param progress 音频文件时间
     */
    @Override
    public void setProgress(double progress) {
        // Seeking needs a prepared player, so an early call is logged and dropped, not kept for
        // later.
        if (!prepared) {
            AudioLog.error("Failed to set progress since player is not prepared.", getLogTags2());
            return;
        }
        try {
            // Seconds become whole milliseconds by truncation, e.g. 12.3456 becomes 12345 ms.
            getMediaPlayer().seekTo((int) (progress * TimeUnit.SECONDS.toMillis(1)));
        } catch (Exception e) {
            reportInternalError("seek to error: " + e.getMessage(), e);
        }
    }

    /**
     * 设置音调(保持歌曲播放速度不变)
     **/
    @Override
    public void setPitch2(float pitch) {
        // The base class receives the pitch first, even when the native player cannot take it now.
        super.setPitch2(pitch);
        try {
            // Applied only while playing and prepared; PlaybackParams needs API 23 (M), so on
            // older devices a playing player silently ignores the call.
            if (getMediaPlayer().isPlaying() && prepared) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams playbackParams = (getMediaPlayer().getPlaybackParams()).setPitch(pitch);
                    getMediaPlayer().setPlaybackParams(playbackParams);
                }
            } else {
                AudioLog.warn("Set pitch Fail since player is not prepared.", getLogTags2());
            }
        } catch (Exception e) {
            AudioLog.warn("Set TT Play Speed Fail. Exception:" + e.getMessage(), getLogTags2());
        }
    }

    /**
     * 设置播放器音量(左右声道相同)
     **/
    @Override
    public void setVolume3(float volume) {
        super.setVolume3(volume);
        getMediaPlayer().setVolume(volume, volume);
    }

    @Override
    public void onTimeout() {
        super.onTimeout();
        // Stops without checking prepared, so a stop from an invalid state is caught and reported
        // rather than thrown.
        playPending = false;
        try {
            getMediaPlayer().stop();
        } catch (Exception e) {
            reportInternalError("stop error: " + e.getMessage(), e);
        }
    }

    // ------------------------------ 继承BaseAudioPlayer需要重写的方法 ------------------------------

    @Override
    public void setAudioStreamType2(int streamType) {
        getMediaPlayer().setAudioStreamType(streamType);
    }

    @Override
    public void setOnCompletionListener2(MediaPlayer.OnCompletionListener listener) {
        getMediaPlayer().setOnCompletionListener(listener);
    }

    @Override
    public void setOnInfoListener3(MediaPlayer.OnInfoListener listener) {
        getMediaPlayer().setOnInfoListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener2(MediaPlayer.OnSeekCompleteListener listener) {
        getMediaPlayer().setOnSeekCompleteListener(listener);
    }

    /**
     * 设置播放速率(倍数 1.0f 为标准速度)
     */
    @Override
    public void setPlayRate(float playRate) {
        super.setPlayRate(playRate);
        try {
            // Unlike setPitch2, the version check is outermost here, so devices below M log no
            // warning at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (getMediaPlayer().isPlaying() && prepared) {
                    PlaybackParams playbackParams = (getMediaPlayer().getPlaybackParams()).setSpeed(playRate);
                    getMediaPlayer().setPlaybackParams(playbackParams);
                } else {
                    AudioLog.warn("Set TT Play Speed Fail since player is not prepared.", getLogTags2());
                }
            }
        } catch (Exception e) {
            AudioLog.warn("Set TT Play Speed Fail. Exception:" + e.getMessage(), getLogTags2());
        }
    }

    @Override
    public void setWakeMode2(Context context, int mode) {
        getMediaPlayer().setWakeMode(context, mode);
    }

    /**
     * 设置要播放的音频名,并开始播放.
     * <p>
     * resId or audio url
     */
    @Override
    public void play(U obj) {
        // A null source is reported as an internal error and never reaches the base play.
        if (null == obj) {
            reportInternalError("open id or url is null", null);
            return;
        }
        super.play(obj);
    }

    @Override
    public void setOnPreparedListener2(MediaPlayer.OnPreparedListener onPreparedListener) {
        getMediaPlayer().setOnPreparedListener(onPreparedListener);
    }

    @Override
    public void setOnErrorListener2(MediaPlayer.OnErrorListener onErrorListener) {
        getMediaPlayer().setOnErrorListener(onErrorListener);
    }

    /**
     * 获取当前播放进度比例
     *
     * @return 当前播放比例
     */
    @Override
    public double getCurrentPosition2() {
        // Ratio of progress to duration, both in seconds, e.g. 30 s of 120 s gives 0.25.
        return getProgress() / (float) getDuration();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setAudioAttributes2(AudioAttributes attributes) {
        getMediaPlayer().setAudioAttributes(attributes);
    }

    // ------------------------------ 可由子类重写的 ------------------------------

    /**
     * 子类可重写此方法返回是否启用代理服务
     *
     * @return 是否启用代理服务
     */
    public boolean isProxyEnabled() {
        // The default comes from the AudioBridge delegate and is checked only once, in the
        // constructor.
        return AudioBridge.getDelegate().isEnabled();
    }

    /**
     * 获取MediaPlayer实例，首次调用时创建
     *
     * @return MediaPlayer实例
     */
    @NonNull
    public MediaPlayer getMediaPlayer() {
        // Every delegating setter goes through here, so setting a listener before play already
        // creates the player; after release the same released instance keeps being returned.
        if (mediaPlayer != null) {
            return mediaPlayer;
        }
        return mediaPlayer = new ReportMediaPlayer();
    }

    @Override
    public Object getExtra() {
        // Hands out the MediaPlayer itself, so a caller holding it shares state with this player.
        return getMediaPlayer();
    }

    // ------------------------------ 内部方法 ------------------------------

    public final String[] getLogTags2() {
        // Builds a fresh array on each call; the toString entry tells instances apart in the log.
        return new String[]{"CachePlayer", "CachedMediaPlayer", toString()};
    }

    public final void initProxy() {
        // The null check makes repeat calls do nothing; a new server is initialised before it is
        // started.
        if (proxy == null) {
            proxy = new ProxyServer();
            proxy.init();
            proxy.start();
        }
    }
}
