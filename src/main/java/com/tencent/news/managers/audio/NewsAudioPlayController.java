/*
 * Plays a web page's voice clips through one NoBlockMediaPlayer and mirrors each state change back
 * into the page by loading voiceController JavaScript calls on the BaseWebView. play() stops any
 * previous clip, creates the player lazily through initPlayer(), requests audio focus and sets the
 * data source. The prepared callback then calls start(), which marks the Voice "playing" and
 * drives a Handler loop that pushes progress percentages every 300 ms while isPlaying() holds. The
 * Voice's string play state is the shared state that the callbacks, the progress loop and
 * isPlaying() all read. Stop, completion, error and focus loss each give up audio focus, and the
 * optional PlayStateListener hears start and stop events. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.news.managers.audio;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Voice;
import com.tencent.news.rose.ToastTip;
import com.tencent.news.system.AudioServiceUtils;
import com.tencent.news.ui.view.NoBlockMediaPlayer;
import com.tencent.news.ui.view.player.AudioPlayer;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.AudioFocusLogger;
import com.tencent.news.webview.BaseWebView;

public class NewsAudioPlayController implements AudioPlayer {
    /**
     * Fetched from the global application in the constructor and used both to request focus in
     * play() and to abandon it.
     */
    public AudioManager audioManager;
    /**
     * Optional observer; every call site checks it for null before notifying it.
     */
    public PlayStateListener listener;
    /**
     * Null until the first play(); set back to null by release(), or in play() when stopping the
     * old player throws.
     */
    public NoBlockMediaPlayer mediaPlayer;
    public AudioManager.OnAudioFocusChangeListener focusListener;
    /**
     * Runs the message-999 progress loop. Built with the no-argument Handler constructor, so it
     * posts to the Looper of the thread that constructs the controller.
     */
    public Handler handler;
    /**
     * Target of every JavaScript update; each loadUrl call is guarded by a null check on this
     * field.
     */
    public BaseWebView webView;
    /**
     * The clip currently owned by the controller; its play state string ("start", "playing",
     * "pause", "stop", "error") is what the callbacks and isPlaying() test.
     */
    public Voice voice;

    /**
     * onAudioStart fires only from play() once focus is granted and the data source is set;
     * onAudioStop fires from stop() and from the completion callback.
     */
    public interface PlayStateListener {
        void onAudioStart();

        void onAudioStop();
    }

    /**
     * Builds the progress handler and the focus listener, then stores the web view and audio
     * manager; no player is created until play().
     */
    public NewsAudioPlayController(BaseWebView webView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, webView);
            return;
        }
        this.handler = new Handler() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20364, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAudioPlayController.this);
                }
            }

            @Override // android.os.Handler
            @SuppressLint({"HandlerLeak"})
            public void handleMessage(Message msg) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20364, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, msg);
                    return;
                }
                super.handleMessage(msg);
                // Removing pending 999 messages first keeps at most one tick queued. The loop
                // re-arms only while isPlaying() is true, so ticks land at 0, 300, 600 ms and so
                // on, ending by itself once the state leaves start/playing and the player is no
                // longer active.
                if (msg.what == 999) {
                    removeMessages(999);
                    NewsAudioPlayController.this.reportProgress();
                    if (NewsAudioPlayController.this.isPlaying()) {
                        sendEmptyMessageDelayed(999, 300L);
                    }
                }
            }
        };
        this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20365, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAudioPlayController.this);
                }
            }

            @Override // android.media.AudioManager.OnAudioFocusChangeListener
            public void onAudioFocusChange(int focusChange) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20365, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, focusChange);
                } else if (focusChange == -1) {
                    NewsAudioPlayController.handleFocusLoss(NewsAudioPlayController.this);
                }
            }
        };
        this.webView = webView;
        this.audioManager = AudioServiceUtils.getAudioManager(AppUtil.getGlobalApplication());
    }

    /**
     * Static entry point for the focus listener; resetting stops the player, shows the stop view
     * and gives up focus.
     */
    public static void handleFocusLoss(NewsAudioPlayController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, controller);
        } else {
            controller.resetPlayback();
        }
    }

    /**
     * Static accessor the completion callback uses to reach the listener field.
     */
    public static PlayStateListener getListener(NewsAudioPlayController controller) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 17);
        return (redirector == null) ? controller.listener : (PlayStateListener) redirector.redirect((short) 17, controller);
    }

    /**
     * Passes the same focusListener instance that play() registered, so the system can match it to
     * that request; does nothing when audioManager is null.
     */
    public final void abandonAudioFocus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(this.focusListener);
        }
    }

    // Pauses the shared audio player when it has a current item in play status 0.
    public final void configureAudioSession() {
        // Runs as this clip begins, from play() after the data source is set and from start(), so
        // AudioPlayManager's current item is paused when its status check passes.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
        } else if (AudioPlayManager.getInstance().getCurrentItem() != null && AudioPlayManager.getInstance().getPlayStatus() == 0) {
            AudioPlayManager.getInstance().pause();
        }
    }

    /**
     * Full reset used on focus loss. stop() updates the page only when a player exists; the second
     * block still marks the voice stopped and updates the page when the player is null, for
     * example after release().
     */
    public final void resetPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        stop();
        if (this.webView != null && this.voice != null) {
            this.voice.setPlayState("stop");
            this.webView.loadUrl("javascript:voiceController.showStop('" + this.voice.getId() + "')");
        }
        abandonAudioFocus();
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public boolean isPlaying() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9, this)).booleanValue();
        }
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        // A voice in "start" counts as playing even before the player reports activity, so the
        // progress loop keeps ticking while the clip is still preparing.
        return noBlockMediaPlayer != null && this.voice != null && (noBlockMediaPlayer.isPlaybackActive() || this.voice.getPlayState().equals("start") || this.voice.getPlayState().equals("playing"));
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public boolean isVoicePlaying(String voiceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 10);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 10, this, voiceId)).booleanValue();
        }
        Voice voice = this.voice;
        // Matches the id case-insensitively against the voice's id field; a null id or no current
        // voice gives false without consulting the player.
        return (voiceId == null || voice == null || !voiceId.equalsIgnoreCase(voice.id)) ? false : isPlaying();
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void pause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        // Pausing neither gives up focus nor tells the page or listener; the progress loop then
        // keeps running only while the player itself reports active playback.
        if (noBlockMediaPlayer != null && this.voice != null) {
            noBlockMediaPlayer.postPause();
            this.voice.setPlayState("pause");
        }
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void play(Voice voice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, voice);
            return;
        }
        // A null request is ignored and leaves the current clip untouched.
        if (voice == null) {
            return;
        }
        Voice previousVoice = this.voice;
        if (previousVoice != null) {
            // The same clip already starting or playing is left running; any other previous
            // voice is set to "stop" and the page is told.
            if ((this.voice.getPlayState().equals("start") || this.voice.getPlayState().equals("playing")) && this.voice.getId().equals(voice.getId())) {
                return;
            }
            previousVoice.setPlayState("stop");
            if (this.webView != null) {
                this.webView.loadUrl("javascript:voiceController.showStop('" + previousVoice.getId() + "')");
            }
        }
        // The old player is reused after stopping; if postStop throws, it is destroyed and dropped
        // so initPlayer() below builds a fresh one.
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        if (noBlockMediaPlayer != null) {
            try {
                noBlockMediaPlayer.postStop();
            } catch (Exception e) {
                this.mediaPlayer.destroy();
                this.mediaPlayer = null;
            }
        }
        // Assigned before the focus request so the prepared callback and progress loop read the
        // new clip.
        this.voice = voice;
        if (this.mediaPlayer == null) {
            initPlayer();
        }
        try {
            AudioManager audioManager = this.audioManager;
            AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = this.focusListener;
            AudioFocusLogger.logFocusChange(onAudioFocusChangeListener, 3, 1, "com.tencent.news.managers.audio.NewsAudioPlayController", 109);
            // Stream 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN. The data source is set only when
            // the request returns 1 (granted). When focus is denied, onAudioStart does not fire
            // and nothing plays.
            int requestAudioFocus = audioManager.requestAudioFocus(onAudioFocusChangeListener, 3, 1);
            LogFacade.error("requestAudioFocus", "requestAudioFocus at NewsAudioPlayController, ret = " + requestAudioFocus);
            if (requestAudioFocus == 1) {
                this.mediaPlayer.setDataSource(voice.getPlayurl());
                // "start" marks the clip as awaiting preparation; onPrepared only starts playback
                // while the state is still "start", so a stop or pause before preparation cancels
                // the automatic start.
                voice.setPlayState("start");
                configureAudioSession();
                PlayStateListener playStateListener = this.listener;
                if (playStateListener != null) {
                    playStateListener.onAudioStart();
                }
            }
        } catch (Exception e) {
            // Any exception from the focus request or data source marks the clip "error" without
            // telling the page or the listener.
            voice.setPlayState("error");
        }
        // The loop restarts whether or not focus was granted; its first tick decides through
        // isPlaying() whether to keep running.
        this.handler.removeMessages(999);
        this.handler.sendEmptyMessage(999);
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void release() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Clearing every pending message ends the progress loop. The voice is kept and the page is
        // not told; a later play() builds a new player.
        this.handler.removeCallbacksAndMessages(null);
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        if (noBlockMediaPlayer != null) {
            noBlockMediaPlayer.destroy();
            this.mediaPlayer = null;
        }
        abandonAudioFocus();
    }

    public void reportProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The percentage uses integer division: position 45000 ms of 180000 ms gives
        // 45000*100/180000 = 25. The duration check keeps a zero duration from reaching the
        // division.
        if (this.webView != null) {
            int currentPosition = this.mediaPlayer.getCurrentPosition();
            int duration = this.mediaPlayer.getDuration();
            String playState = this.voice.getPlayState();
            if (("playing".equals(playState) || "start".equals(playState)) && duration != 0) {
                this.webView.loadUrl("javascript:voiceController.showProgress('" + this.voice.getId() + "'," + (currentPosition * 100) / duration + ")");
            }
        }
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void setListener(PlayStateListener playStateListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, playStateListener);
        } else {
            // Replaces any earlier listener; passing null stops notifications.
            this.listener = playStateListener;
        }
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void start() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Reached from the prepared callback on the main thread. Focus is not requested here;
        // play() is the method that requests it. Setting "playing" means a later prepared callback
        // will not call start() again.
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        if (noBlockMediaPlayer != null) {
            noBlockMediaPlayer.postStart();
            this.voice.setPlayState("playing");
            this.handler.removeMessages(999);
            this.handler.sendEmptyMessage(999);
            configureAudioSession();
        }
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void stop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The player stop and page update need both a player and a voice, but onAudioStop and
        // abandonAudioFocus run regardless, so stopping an idle controller still notifies the
        // listener.
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        if (noBlockMediaPlayer != null && this.voice != null) {
            noBlockMediaPlayer.postStop();
            this.voice.setPlayState("stop");
            BaseWebView webView = this.webView;
            if (webView != null) {
                webView.loadUrl("javascript:voiceController.showStop('" + this.voice.getId() + "')");
            }
        }
        PlayStateListener playStateListener = this.listener;
        if (playStateListener != null) {
            playStateListener.onAudioStop();
        }
        abandonAudioFocus();
    }

    @Override // com.tencent.news.ui.view.player.AudioPlayer
    public void stopPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Touches only the player: no state, page, listener or focus change. The error handler
        // pairs it with its own state update and focus release.
        NoBlockMediaPlayer noBlockMediaPlayer = this.mediaPlayer;
        if (noBlockMediaPlayer != null) {
            noBlockMediaPlayer.postStop();
        }
    }

    /**
     * Called from play() only when no player exists; attaches the prepared, completion and error
     * callbacks that drive the rest of the flow.
     */
    public void initPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20341, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        this.mediaPlayer = new NoBlockMediaPlayer();
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20366, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAudioPlayController.this);
                }
            }

            private void startPlayback() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20366, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this);
                } else {
                    NewsAudioPlayController.this.start();
                }
            }

            @Override // android.media.MediaPlayer.OnPreparedListener
            public void onPrepared(MediaPlayer mediaPlayer) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20366, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, mediaPlayer);
                } else if (NewsAudioPlayController.this.voice != null && "start".equals(NewsAudioPlayController.this.voice.getPlayState())) {
                    AppUtil.postToMainThread(() -> startPlayback());
                }
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20367, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAudioPlayController.this);
                }
            }

            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mediaPlayer) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20367, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, mediaPlayer);
                    return;
                }
                // Natural end of the clip. Focus is given up here.
                NewsAudioPlayController.this.abandonAudioFocus();
                // State and page updates need both the web view and the voice; the listener is
                // notified independently of them.
                if (NewsAudioPlayController.this.webView != null && NewsAudioPlayController.this.voice != null) {
                    NewsAudioPlayController.this.voice.setPlayState("stop");
                    NewsAudioPlayController.this.webView.loadUrl("javascript:voiceController.showStop('" + NewsAudioPlayController.this.voice.getId() + "')");
                }
                if (NewsAudioPlayController.getListener(NewsAudioPlayController.this) != null) {
                    NewsAudioPlayController.getListener(NewsAudioPlayController.this).onAudioStop();
                }
            }
        });
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20368, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, NewsAudioPlayController.this);
                }
            }

            @Override // android.media.MediaPlayer.OnErrorListener
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20368, (short) 2);
                if (redirector != null) {
                    return ((Boolean) redirector.redirect((short) 2, new Object[]{this, mediaPlayer, what, extra})).booleanValue();
                }
                // -38 is reported for calls made in an invalid player state
                if (what != -38) {
                    ToastTip.getInstance().showTip("无法连接到网络，请稍后重试");
                }
                // The voice is marked "error", while the page is sent the same stop view as a
                // normal stop.
                if (NewsAudioPlayController.this.webView != null && NewsAudioPlayController.this.voice != null) {
                    NewsAudioPlayController.this.voice.setPlayState("error");
                    NewsAudioPlayController.this.webView.loadUrl("javascript:voiceController.showStop('" + NewsAudioPlayController.this.voice.getId() + "')");
                }
                // The player is stopped and focus given up. NoBlockMediaPlayer returns false for
                // every error, so MediaPlayer then runs the completion handling, which tells the
                // listener onAudioStop once.
                NewsAudioPlayController.this.stopPlayback();
                NewsAudioPlayController.this.abandonAudioFocus();
                return false;
            }
        });
    }
}
