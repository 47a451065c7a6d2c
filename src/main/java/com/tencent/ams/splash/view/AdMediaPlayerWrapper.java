/*
 * Wraps either an Android MediaPlayer or an AlphaPlayer behind one set of calls, so callers can
 * play, pause, stop, set volume or listen without knowing which player they hold. Each method
 * checks the runtime type of player and casts to the matching class. Any other object makes every
 * call a no-op or return false. A MediaPlayer delivers info callbacks to the caller's
 * OnInfoListener directly. An AlphaPlayer delivers them through its error callback, and a nested
 * bridge posts them to the UI thread.
 */
package com.tencent.ams.splash.view;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.alphaplayer.player.AlphaPlayer;

/**
 * 封装 MediaPlayer 与 AlphaPlayer 两种播放器的方法，屏蔽播放器差异
 */
public class AdMediaPlayerWrapper {

    /**
     * Holds the MediaPlayer or AlphaPlayer; it stays null when the constructor rejects its
     * argument, and null fails both instanceof checks in every method.
     */
    public Object player;

    /**
     * Accepts only a MediaPlayer or AlphaPlayer; anything else, including null, is logged and not
     * stored, which leaves the wrapper inert.
     */
    public AdMediaPlayerWrapper(Object player) {
        if (!(player instanceof MediaPlayer) && !(player instanceof AlphaPlayer)) {
            SLog.e("AdMediaPlayerWrapper", "invalid player type: " + player);
            return;
        }
        this.player = player;
    }

    public boolean isPlaying2() {
        if (this.player instanceof MediaPlayer) {
            return ((MediaPlayer) this.player).isPlaying();
        } else if (this.player instanceof AlphaPlayer) {
            return ((AlphaPlayer) this.player).isPlaying();
        }
        return false;
    }

    public void pause2() {
        if (this.player instanceof MediaPlayer) {
            ((MediaPlayer) this.player).pause();
        } else if (this.player instanceof AlphaPlayer) {
            ((AlphaPlayer) this.player).pause();
        }
    }

    public void release3() {
        if (this.player instanceof MediaPlayer) {
            ((MediaPlayer) this.player).release();
        } else if (this.player instanceof AlphaPlayer) {
            ((AlphaPlayer) this.player).release();
        }
    }

    /**
     * With a MediaPlayer, info events are forwarded synchronously from the player's callback and
     * the listener's return value is passed back. With an AlphaPlayer, the listener is attached
     * through the error callback, so it receives that player's error what and extra codes.
     */
    public void setOnInfoListener2(final OnInfoListener listener) {
        if (this.player instanceof MediaPlayer) {
            ((MediaPlayer) this.player).setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                    // A null listener still installs the MediaPlayer callback, which then reports
                    // every event as unhandled.
                    if (listener != null) {
                        return listener.onInfo2(AdMediaPlayerWrapper.this, i, i1);
                    }
                    return false;
                }
            });
        } else if (this.player instanceof AlphaPlayer) {
            ((AlphaPlayer) this.player).setOnErrorListener(new InfoListenerBridge(AdMediaPlayerWrapper.this, listener));
        }
    }

    public void setVolume2(float left, float right) {
        if (this.player instanceof MediaPlayer) {
            ((MediaPlayer) this.player).setVolume(left, right);
        } else if (this.player instanceof AlphaPlayer) {
            ((AlphaPlayer) this.player).setVolume(left, right);
        }
    }

    public void stop2() {
        if (this.player instanceof MediaPlayer) {
            ((MediaPlayer) this.player).stop();
        } else if (this.player instanceof AlphaPlayer) {
            ((AlphaPlayer) this.player).stop();
        }
    }

    public interface OnPreparedListener {
        void onPrepared(AdMediaPlayerWrapper player);
    }

    private static class InfoListenerBridge implements AlphaPlayer.OnErrorListener {

        public final AdMediaPlayerWrapper wrapper;

        public final OnInfoListener listener;

        public InfoListenerBridge(AdMediaPlayerWrapper wrapper, OnInfoListener listener) {
            this.wrapper = wrapper;
            this.listener = listener;
        }

        @Override
        public boolean onError(@NonNull AlphaPlayer alphaPlayer, int what, int extra) {
            // Returns true as soon as a listener exists, before the posted runnable has run, so
            // the value onInfo2 later returns is ignored.
            if (this.listener != null) {
                AdCoreUtils.runOnUiThread(new InfoEventRunnable(this, what, extra));
                return true;
            }
            return false;
        }

        /**
         * Carries the what/extra pair into a Runnable so that onInfo2 runs on the UI thread.
         */
        private static class InfoEventRunnable implements Runnable {

            public final InfoListenerBridge bridge;

            public final int what;

            public final int extra;

            public InfoEventRunnable(InfoListenerBridge bridge, int what, int extra) {
                this.bridge = bridge;
                this.what = what;
                this.extra = extra;
            }

            @Override
            public void run() {
                if (this.bridge.listener != null) {
                    this.bridge.listener.onInfo2(this.bridge.wrapper, this.what, this.extra);
                }
            }

        }

    }

    public interface OnInfoListener {
        boolean onInfo2(AdMediaPlayerWrapper player, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(AdMediaPlayerWrapper player);
    }

    public interface OnErrorListener {
        boolean onError(AdMediaPlayerWrapper player, int what, int extra);
    }
}
