/*
 * Wraps the system AudioManager for the music stream. It reads and sets absolute volumes and
 * ratios, turns volume-key presses and volume-changed broadcasts into VolumeListener calls, and
 * mutes or unmutes by zeroing and restoring the music volume. Two fields are shared across calls:
 * streamState holds the last source passed to updateStreamState, and savedVolume holds the level
 * saved at mute time. The receiver is built in the constructor but only gets broadcasts between
 * registerReceiver and unregisterReceiver.
 */
package com.tencent.news.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.initconfig.LazyInit;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.lang.ref.WeakReference;

public class VideoAudioManager {
    /**
     * Cached maximum music-stream volume, filled by getMaxVolume through LazyInit. The ratio
     * methods scale by it.
     */
    private LazyInit<Integer> maxVolume;
    private AudioManager audioManager;
    private VolumeListener volumeListener;

    /**
     * Source stream of the last updateStreamState call, or -1 when none is recorded. bindListener
     * resets it, and resumeVolume acts only when it is STREAM_MUSIC.
     */
    private int streamState;
    private AudioBroadcastReceiver receiver;
    /**
     * Music volume saved when muting. It is -1 when nothing is saved and is forced to 0 after a
     * system-source report of zero. Unmuting restores it only when it is neither -1 nor 0.
     */
    private int savedVolume;

    public interface VolumeListener {
        /**
         * from is an AudioManager stream constant used as a source tag: onVolumeKey passes
         * STREAM_SYSTEM, the receiver passes STREAM_ALARM, and resumeVolume passes the stored
         * streamState.
         */
        void onVolumeChanged(boolean isMute, int from, int current);
    }

    public VideoAudioManager(final VolumeListener volumeListener) {
        receiver = null;
        maxVolume = new LazyInit<Integer>(VideoPerfExpManager.getLazyInitAudioMaxVolume(), true, () -> getMaxVolume());
        streamState = -1;
        savedVolume = -1;
        // Taken from the application context, so the service is not bound to any single Activity.
        audioManager = (AudioManager) AppUtil.getGlobalApplication().getSystemService(Context.AUDIO_SERVICE);
        // bindListener also resets streamState to -1.
        bindListener(volumeListener);
        // The receiver is created here but not registered; registerReceiver must be called before
        // it gets broadcasts.
        receiver = new AudioBroadcastReceiver(this);
    }

    public static VideoAudioManager create(VolumeListener volumeListener) {
        return new VideoAudioManager(volumeListener);
    }

    /** 获取最大音量 */
    private Integer getMaxVolume() {
        try {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
            // A failed query yields 0 as the maximum.
            return 0;
        }
    }

    /** 设置系统当前音量，注意，这是系统当前音量 */
    public void setVolume(int volume) {
        // volume is an absolute stream index, not a ratio. FLAG_PLAY_SOUND plays the system
        // feedback sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * down: true  是放大音量的实现
     * down: false 是缩小音量的实现
     */
    public void adjustVolume(boolean down) {
        if (down) {
            // Moves one step with flags 0, so no system volume UI or sound is requested.
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
    }

    /** 获取当前音量，没有计算，出错时返回 0 */
    public int getVolume() {
        try {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e) {
        }
        return 0;
    }

    /** 获取当前音量的比例 */
    public float getVolumeRatio() {
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The float cast avoids integer division: current 6 with max 15 gives 0.4.
        return ((float) current / maxVolume.getValue());
    }

    /** 修改音量比例 */
    public void setVolumeRatio(float ratio) {
        int volumeMax = maxVolume.getValue();
        // The cast truncates: max 15 with ratio 0.5 gives 7.5, which becomes 7.
        int target = (int) (volumeMax * ratio);
        setVolume(target);
    }

    /** 当前的音量是否是闭音 */
    public boolean isMuted() {
        // getVolume returns 0 on error, so a failed read counts as muted.
        return getVolume() <= 0;
    }

    /** 监听音量键 */
    public void onVolumeKey(int keyCode) {
        try {
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // A down press at volume 1 or lower is reported as muted, and any up press as
                    // unmuted. Each branch stores the override in MuteState before notifying the
                    // listener. Exceptions from the read or the listener are logged and swallowed.
                    if (current <= 1) {
                        MuteState.setMuteOverride(Boolean.TRUE);
                        volumeListener.onVolumeChanged(true, AudioManager.STREAM_SYSTEM, current);
                    } else {
                        MuteState.setMuteOverride(Boolean.FALSE);
                        volumeListener.onVolumeChanged(false, AudioManager.STREAM_SYSTEM, current);
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    MuteState.setMuteOverride(Boolean.FALSE);
                    volumeListener.onVolumeChanged(false, AudioManager.STREAM_SYSTEM, current);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logError("VideoAudioManager", "getStreamVolume exception", e);
        }
    }

    /** 中断后恢复之前的音量 */
    public void resumeVolume() {
        // Acts only when the last source was the music stream. It unmutes through
        // updateStreamState, restoring savedVolume when one is set, and then notifies the listener
        // with current 0.
        if (streamState == AudioManager.STREAM_MUSIC) {
            updateStreamState(false, streamState, 0);
            volumeListener.onVolumeChanged(false, streamState, 0);
        }
    }

    /**
     * Holds the manager through a WeakReference, so the registered receiver does not keep the
     * manager reachable by itself. Each lookup returns null once the manager is collected.
     */
    public static class AudioBroadcastReceiver extends BroadcastReceiver {
        private WeakReference<VideoAudioManager> managerRef;

        public AudioBroadcastReceiver(VideoAudioManager manager) {
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                // -10 marks a missing extra, and the code then falls back to reading the music
                // stream. If the manager is already gone, volume stays -10, but the listener is
                // null too, so nothing is sent.
                int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -10);
                if (volume == -10) {
                    AudioManager audioManager = getAudioManager();
                    if (audioManager != null) {
                        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                }

                if (volume == 0) {
                    LogUtils.logInfo("audio_broadcast", "receive volume broad caset " + volume);
                }

                VolumeListener volumeListener = getVolumeListener();
                if (volumeListener != null) {
                    // Zero or negative counts as muted, and the source is tagged STREAM_ALARM.
                    volumeListener.onVolumeChanged(volume <= 0, AudioManager.STREAM_ALARM, volume);
                }
            }
        }

        private AudioManager getAudioManager() {
            return getManager() != null ? getManager().audioManager : null;
        }

        private VolumeListener getVolumeListener() {
            return getManager() != null ? getManager().volumeListener : null;
        }

        private VideoAudioManager getManager() {
            return managerRef != null ? managerRef.get() : null;
        }
    }

    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
        try {
            // Registered on the application context. A failure is rethrown only in debug mode and
            // ignored otherwise.
            BroadcastReceiverMonitor.registerReceiver(AppUtil.getGlobalApplication(), receiver, intentFilter);
        } catch (Throwable t) {
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(t);
            }
        }
    }

    /** 设置当前的音量
     *
     * @param isMuting:  是否闭音
     *
     * @param from 来源，是 AudioManager.STREAM_xxx 的类型
     */
    public void updateStreamState(boolean isMuting, int from, int current) {
        // Stored first, so resumeVolume later sees this source even when no volume change follows.
        streamState = from;
        // Only ring and music sources change the volume; any other source only updates the state.
        boolean isCareFrom = streamState == AudioManager.STREAM_RING
                || streamState == AudioManager.STREAM_MUSIC;

        //目前提供的功能仅仅是"是否闭声"
        if (isCareFrom) {
            if (isMuting) {
                // Muting saves the caller's current level, then sets music to 0 with no flags.
                savedVolume = current;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            } else if (!isMuting) {
                // Unmuting restores a saved nonzero level. Without one, only a ring source sets
                // 30% of max, for example max 15 gives round(4.5) = 5.
                if (savedVolume != -1 && savedVolume != 0) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
                } else if (streamState == AudioManager.STREAM_RING) {
                    //当前是静音，这里改为 30%
                    int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    int target = Math.round(max * 0.3f);
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 0);
                }
            }
        }

        // Runs after the branch above. A system-source report of zero clears the saved level, so a
        // later unmute does not bring back an older volume.
        if (from == AudioManager.STREAM_SYSTEM && current == 0) {
            savedVolume = 0;
        }
    }

    public void bindListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
        // After rebinding, resumeVolume does nothing until updateStreamState records a source
        // again.
        this.streamState = -1;
    }

    public void unregisterReceiver() {
        // Unregistered on the same application context used for registration.
        BroadcastUtil.unregisterReceiver(AppUtil.getGlobalApplication(), receiver);
    }
}
