/*
 * Singleton façade that forwards every AudioPlayer call to one current delegate player, held in
 * player. play first calls switchPlayer, which asks PlayerRouter for a player fitted to the source
 * and falls back to a new QnPlayer when none is returned or the source is null. A different
 * delegate causes the old one to be stopped and released, and the new one is registered with
 * AudioListenerHub as the player listener. When no delegate exists, the query methods return 0,
 * null or "" and the control methods do nothing.
 */
package com.tencent.news.audioplay.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.listener.AudioListenerHub;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.common.log.AudioPlayerLogger;
import com.tencent.news.audioplay.common.log.Logger2;
import com.tencent.news.audioplay.manager.config.DefaultPlayerConfig;
import com.tencent.news.audioplay.manager.config.PlayerConfig;
import com.tencent.news.audioplay.player.AudioPlayer;
import com.tencent.news.audioplay.player.nativeplayer.proxy.utils.ProxyCacheUtils;
import com.tencent.news.audioplay.player.qnplayer.QnPlayer;

import java.security.InvalidParameterException;

public class AudioPlayerManager implements AudioPlayer<AudioSource<?>> {
    /**
     * Current delegate; it is null after releasePlayer until the next switchPlayer, which is why
     * every forwarding method checks it first.
     */
    public AudioPlayer<AudioSource<?>> player;
    public PlayerConfig config;
    public Logger2 logger;

    //单例
    public AudioPlayerManager() {
        // Installs a QnPlayer right away, so player is non-null once construction finishes.
        resetPlayer();
    }

    /**
     * The fallback singleton is returned but not stored, so setLogger can still be called later.
     */
    @NonNull
    public Logger2 getLogger() {
        if (logger != null) {
            return logger;
        } else {
            return AudioPlayerLogger.getInstance();
        }
    }

    /**
     * One-shot setter: a null argument throws InvalidParameterException and a second call throws
     * RuntimeException.
     */
    public void setLogger(Logger2 pLogger) {
        if (pLogger == null) {
            throw new InvalidParameterException("Receive a Null logger.");
        }
        if (logger != null) {
            throw new RuntimeException("There is a logger exist already.");
        }
        logger = pLogger;
    }

    public static class InstanceHolder {
        public final static AudioPlayerManager instance = new AudioPlayerManager();

        public static AudioPlayerManager getInstance() {
            return instance;
        }
    }

    public static AudioPlayerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public void release() {
        releasePlayer(false);
        PlaybackTimer.getInstance().stop();
    }

    /**
     * 清理当前播放器，不影响配置
     */
    @Override
    public void stop() {
        if (player == null) {
            return;
        }
        player.stop();
    }

    /**
     * 重置播放器为QN播放器
     * 不清理配置
     */
    public void resetPlayer() {
        switchPlayer(null);
    }

    @Nullable
    public AudioPlayer<AudioSource<?>> getPlayer() {
        return player;
    }

    /**
     * 设置倍速
     */
    @Override
    public void setPlayRate(float playRate) {
        try {
            if (player == null) {
                return;
            }
            player.setPlayRate(playRate);
        } catch (Exception e) {
            AudioLog.warn("Set TT Play Speed Fail. Exception:" + e.getMessage(), "QNAudioPlayerMgr");
        }
    }

    /**
     * Busy means the delegate reports state 1, or state 3 as checked in isPlaying; with no
     * delegate getState gives 0, so the result is false.
     */
    public boolean isBusy() {
        return getState() == 1 || isPlaying();
    }

    /**
     * @param audioSource 共享对象，勿修改。
     */
    @Override
    public void play(AudioSource<?> audioSource) {
        // audioSource must be non-null, since getAudioId is called on it before anything else.
        AudioLog.warn("Play audio:" + audioSource.getAudioId(), "QNAudioPlayerMgr");
        switchPlayer(audioSource);
        // switchPlayer always assigns a non-null player, so this call cannot see null.
        player.play(audioSource);
    }

    public boolean isPlaying() {
        return player != null && player.getState() == 3;
    }

    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        player.pause();
    }

    @Override
    public void resume() {
        if (player == null) {
            return;
        }
        player.resume();
    }

    @Override
    public void setProgress(double progress) {
        if (player == null) {
            return;
        }
        player.setProgress(progress);
    }

    public void releaseNativeResources() {
        ProxyCacheUtils.clearCache();
    }

    /**
     * 根据AudioSource创建播放器
     */
    @Nullable
    public AudioPlayer<AudioSource<?>> createPlayer(AudioSource<?> audioSource) {
        return PlayerRouter.getInstance().resolvePlayer(audioSource);
    }

    /**
     * 切换player
     */
    public final boolean switchPlayer(AudioSource<?> audioSource) {
        //创建player
        AudioPlayer<AudioSource<?>> newPlayer;
        if (audioSource != null) {
            newPlayer = createPlayer(audioSource);
            if (newPlayer == null) {
                newPlayer = (AudioPlayer) new QnPlayer<>();
            }
        } else {
            newPlayer = (AudioPlayer) new QnPlayer<>();
        }

        //是否复用之前的player
        boolean shouldReleaseCurrentPlayer = newPlayer != player;
        if (shouldReleaseCurrentPlayer) {
            // Passes true so the switch keeps audio focus; only release() gives it up.
            releasePlayer(shouldReleaseCurrentPlayer);
        }

        //清理监听器
        AudioListenerHub.getInstance().removePlayerListener(player);
        player = newPlayer;
        AudioListenerHub.getInstance().addPlayerListener(player);
        AudioPlayerManager audioPlayerManager = AudioPlayerManager.getInstance();
        // When this runs inside the constructor called from InstanceHolder's initializer,
        // getInstance returns null because the holder field is not yet assigned, so the log is
        // skipped during that first construction.
        if (audioPlayerManager != null) {
            AudioLog.warn("QNAudioPlayer created: " + player, "QNAudioPlayerMgr");
        }

        return shouldReleaseCurrentPlayer;
    }

    /**
     * Stops before releasing the delegate; with immediately false it also asks FocusManager to
     * abandon audio focus.
     */
    public final void releasePlayer(boolean immediately) {
        //移除并释放当前正在播放的player
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        //清理焦点
        if (!immediately) {
            FocusManager.getInstance().abandonFocus();
        }
    }

    /*
     * 获取正在播放的AudioSource
     *
     * @return AudioSource
     */
    @Override
    public AudioSource<?> getSource() {
        return player == null ? null : player.getSource();
    }

    @NonNull
    public PlayerConfig getConfig() {
        // A new DefaultPlayerConfig is built on each call while config is null, so callers should
        // not compare instances.
        return config == null ? DefaultPlayerConfig.create() : config;
    }

    public String getCurrentAudioId() {
        if (player == null || player.getSource() == null) {
            return "";
        }
        return player.getSource().getAudioId();
    }

    @Override
    public int getState() {
        if (player == null) {
            return 0;
        }
        return player.getState();
    }

    @Override
    public double getProgress() {
        if (player == null) {
            return 0;
        }
        return player.getProgress();
    }

    @Override
    public double getCurrentPosition2() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition2();
    }

    @Override
    public Object getExtra() {
        return player != null ? player.getExtra() : null;
    }

    /**
     * Listeners go to the hub, which outlives player switches, so they keep getting events after
     * switchPlayer.
     */
    @Override
    public void addListener(PlaybackListener<AudioSource<?>> listener) {
        AudioListenerHub.getInstance().addListener(listener);
    }

    @Override
    public double getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public double getBufferedDuration() {
        if (player == null) {
            return 0;
        }
        return player.getBufferedDuration();
    }
}
