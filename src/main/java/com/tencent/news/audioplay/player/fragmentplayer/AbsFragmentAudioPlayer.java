/*
 * Plays an audio source as a chain of fragments, using one typed player at a time. setAudioSource
 * resets all state and puts the source's fragments into a bounded queue. prepareAsync then calls
 * playNext, which takes one fragment, creates or reuses a typed player through the factory,
 * configures it and binds the shared FragmentPlayerListener. That listener's completion callback
 * calls playNext again, and its error callback either skips to the next fragment or gives up, so
 * fragments follow one another without the caller's help. When the queue runs dry with auto-play
 * on, the player waits and addFragment restarts playback; most status changes reach playback
 * listeners through stateAction, which filters them.
 */
package com.tencent.news.audioplay.player.fragmentplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.common.action.ValueConverter;
import com.tencent.news.audioplay.common.listener.PlaybackListener;
import com.tencent.news.audioplay.common.listener.PlayerListener;
import com.tencent.news.audioplay.common.listener.PlayerListenerAdapter;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.player.BaseAudioPlayer;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public abstract class AbsFragmentAudioPlayer<U> implements FragmentListener<U>, FragmentPlayer<U> {

    private static final String TAG                    = "FragmentPlayer";
    private static final String ERROR_TAG              = "AudioErrorInternal";
    /**
     * Capacity of fragmentQueue; when it is full, add throws and addFragment drops the fragment.
     */
    private static final int    QUEUE_MAX_LEN          = 10;
    /**
     * Timeout for the poll in playNext; that poll runs only after an emptiness check, so it
     * normally returns at once.
     */
    private static final long   QUEUE_DELAY_TIME       = 100L;
    /**
     * Returned by stateAction for a status it suppresses, so the typed player knows the status was
     * not forwarded.
     */
    private static final int    WRONG_STATE            = -1;
    /**
     * The internal onError calls always pass AM_ERROR_DATA as "what" and one of the codes below as
     * "extra".
     */
    private static final int    AM_ERROR_DATA          = 2;
    private static final int    AM_ERROR_PLAY          = 101;
    private static final int    AM_ERROR_INVLIAD       = 102;
    private static final int    AM_ERROR_FRAGMENT      = 103;
    private static final int    AM_ERROR_FRAGMENT_NULL = 104;

    /**
     * When true, the error action gives up on the first failed fragment instead of moving on to
     * the next one.
     */
    public boolean skipErrorRetry;
    /**
     * Created lazily by setupPlayer and reused for later fragments; while it is null, getState
     * reports 0.
     */
    public BaseAudioPlayer<U>              typedPlayer;
    public BlockingQueue<AudioFragment<U>> fragmentQueue   = new ArrayBlockingQueue<>(
            QUEUE_MAX_LEN);
    public PlayerFactory                   playerFactory   = new TypedPlayerFactory();
    /**
     * audioStreamType feeds setWakeMode2; legacyStreamType is used only below Lollipop or when
     * audioAttributes is null.
     */
    public int                             audioStreamType = 1;
    public int                             legacyStreamType = 3;
    public AudioAttributes                 audioAttributes = null;
    /**
     * Cached so that every newly created typed player gets the same volume, speed and pitch in
     * setupPlayer.
     */
    public    float                         volume           = 1.0f;
    public    float                         playbackSpeed    = 1.0f;
    public    float                         playbackPitch    = 1.0f;
    /**
     * Held weakly; while it is null, setupPlayer sets no wake mode.
     */
    public    WeakReference<Context>        contextRef;

    /**
     * Copy-on-write, so listeners can be added while a callback loop iterates over the list.
     */
    public    CopyOnWriteArrayList<FragmentListener<U>> fragmentListeners = new CopyOnWriteArrayList<>();

    public    PlayerListener<AudioSource<U>> sourceListeners;
    public    FragmentPlayerListener         mediaListener;
    public    AudioSource<U>                 currentSource;
    public    AudioFragment<U>               currentFragment;

    /**
     * The last status let through by stateAction; getState may overwrite it with 1 or 0.
     */
    public int playerState   = 0;
    public     boolean                       autoPlayNext = true;
    /**
     * waiting is true only while the queue is empty and auto-play is on; loading runs from reset
     * or prepareAsync until playNext finishes the first fragment.
     */
    public     boolean                       waiting;
    public     boolean                       loading;
    /**
     * Installed as each typed player's status mapper. Repeated statuses are dropped, and while
     * loading every new status passes. Otherwise statuses 1 and 2 pass only while waiting.
     * Example: playerState 3, loading false, waiting false, status 2 gives -1, and listeners hear
     * nothing.
     */
    public ValueConverter<Integer,Integer>   stateAction = new ValueConverter<Integer, Integer>() {
        @Override
        public Integer apply(Integer status) {
            if (status == playerState) {
                return WRONG_STATE;
            }
            if (loading) {
                playerState = status;
                // Audio is loading.
                sourceListeners.onStatusChanged(status);
                return status;
            }
            if (waiting) {
                // Waiting for the next fragment: statuses 1 and 2 pass through.
            } else {
                if (1 == status || 2 == status) {
                    return WRONG_STATE;
                }
            }
            if (3 == status && 3 == getState()) {
                return WRONG_STATE;
            }
            playerState = status;
            sourceListeners.onStatusChanged(status);
            return status;
        }
    };

    /**
     * The adapter wraps this player and must exist before any status or listener registration is
     * forwarded.
     */
    public AbsFragmentAudioPlayer() {
        sourceListeners = new PlayerListenerAdapter<>(this);
    }

    @Override
    @Nullable
    public AudioFragment<U> getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void prepareAsync() {
        logInfo("Fragment Audio Player Start loading.");
        // Setting loading lets every status of the first fragment pass stateAction.
        loading = true;
        playNext();
    }

    @Override
    public void addFragment(AudioFragment<U> fragment) {
        try {
            // ArrayBlockingQueue.add throws IllegalStateException when the queue is full, so the
            // fragment is dropped and only logged.
            fragmentQueue.add(fragment);
            logInfo("Fragment added:%s, queue size:%s", fragment.getUrl(), fragmentQueue.size());
        } catch (IllegalStateException e) {
            logDebug("Queue full:%s", fragmentQueue.size());
        }
        // A waiting player has a null currentFragment and an empty queue, so playNext goes
        // straight to polling the fragment just added.
        if (waiting) {
            logInfo("Player is waiting, will start playing after fragment added.");
            playNext();
        }
    }

    @Override
    public void addListener(PlaybackListener<AudioSource<U>> listener) {
        sourceListeners.addListener(listener);
    }

    @Override
    public void addFragmentListener(FragmentListener<U> listener) {
        // Duplicates are judged by equals, and a listener already present is not added twice.
        if (fragmentListeners.contains(listener)) {
            return;
        }
        fragmentListeners.add(listener);
    }

    @Override
    public void setPlayRate(float volume) {
        this.playbackSpeed = volume;
        if (typedPlayer != null) {
            typedPlayer.setPlayRate(volume);
        }
    }

    @Override
    public void release() {
        // Detaches the callbacks from the bound player and releases it before the reference is
        // dropped; reset then clears the queue and flags.
        if (mediaListener != null) {
            mediaListener.releasePlayer();
        }
        typedPlayer = null;
        fragmentListeners.clear();
        reset();
    }

    @Override
    public void reset() {
        // Leaves the typed player untouched; loading is set back to true so the next source's
        // first statuses pass stateAction.
        currentSource = null;
        currentFragment = null;
        loading = true;
        fragmentQueue.clear();
        autoPlayNext = true;
        setWaitingState(false);
    }

    @Override
    public Object getExtra() {
        if (typedPlayer != null) {
            return typedPlayer.getExtra();
        }
        return null;
    }

    @Override
    public void disableAutoPlayNext() {
        stopAutoPlay();
    }

    /**
     * With this flag off, playNext on an empty queue completes instead of waiting; reset turns it
     * back on.
     */
    public final void stopAutoPlay() {
        autoPlayNext = false;
    }

    public boolean isAutoPlayNext() {
        return autoPlayNext;
    }

    @Override
    public int getQueueSize() {
        return fragmentQueue.size();
    }

    /**
     * While waiting for fragments the state is 1; without a player it is 0.
     */
    @Override
    public int getState() {
        // Writes playerState as a side effect, which changes what stateAction compares against
        // next.
        if (waiting) {
            playerState = 1;
            return playerState;
        }
        if (typedPlayer == null) {
            playerState = 0;
            return playerState;
        }
        return playerState;
    }

    /**
     * The factory runs only while typedPlayer is null, so the first fragment's path type decides
     * the player class for later fragments.
     */
    public final void setupPlayer(@NonNull U path) {
        if (typedPlayer == null) {
            typedPlayer = playerFactory.createPlayer(path);
            logDebug("New MediaPlayer Created: %s", typedPlayer);
        }
        // The factory returns null for unsupported path types; the error goes through the media
        // listener so its error action can try the next fragment.
        if (typedPlayer == null) {
            logError("Error: cannot create type audio player from data:");
            getMediaListener().onError(null, AM_ERROR_DATA, AM_ERROR_PLAY);
            return;
        }
        logInfo("News typed player create: %s", typedPlayer.toString());

        if (contextRef != null) {
            typedPlayer.setWakeMode2(contextRef.get(), audioStreamType);
        }
        // Audio attributes need API 21 and are used only when set; otherwise the legacy stream
        // type applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && audioAttributes != null) {
            typedPlayer.setAudioAttributes2(audioAttributes);
        } else {
            typedPlayer.setAudioStreamType2(legacyStreamType);
        }

        typedPlayer.setVolume3(volume);
        typedPlayer.setPlayRate(playbackSpeed);
        typedPlayer.setPitch2(playbackPitch);
        // The mapper is set before play, so the first status of the fragment already goes through
        // stateAction.
        typedPlayer.setStatusMapper(stateAction);

        // bindPlayer ignores the player already bound, so calling it for every fragment attaches
        // the callbacks only once.
        getMediaListener().bindPlayer(typedPlayer);
        typedPlayer.play(path);
    }

    /**
     * Called both to start playback and when a fragment ends. A fragment that just finished is
     * passed to the onFragmentStart listeners and clears loading, before the next fragment is
     * chosen.
     */
    public void playNext() {
        if (currentFragment != null) {
            onFragmentStart(currentFragment);
            loading = false;
            logInfo("On fragment play to end, id: %s", currentFragment.getUrl());
        }
        currentFragment = null;
        // 下一个，或者等待新的片段
        if (fragmentQueue.isEmpty()) {
            // 发送等待信号，用户端可以选择等待加入新的片段
            if (isAutoPlayNext()) {
                onWaiting();
                setWaitingState(true);
                // Without a typed player, listeners and playerState are updated directly, because
                // there is no mapper to route the status through.
                if (typedPlayer != null) {
                    typedPlayer.setState(1);
                } else {
                    sourceListeners.onStatusChanged(1);
                    playerState = 1;
                }
                logDebug("Queue is empty. There are more fragments coming, start waiting...");
            }
            else {
                setWaitingState(false);
                // With auto-play off and nothing queued, completion goes straight to the typed
                // player when one exists.
                if (typedPlayer != null) {
                    // Completion is delivered to the typed player itself, which ends the source
                    // rather than the fragment.
                    typedPlayer.onCompletion(null);
                }
                logDebug("Queue is empty. There are no more fragments, complete.");
            }
        } else {
            // 开始播放
            setWaitingState(false);
            try {
                // poll returns null on timeout; the null check below reports that case.
                currentFragment = fragmentQueue.poll(QUEUE_DELAY_TIME, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
                logError("Error: %s", e.getMessage());
                getMediaListener().onError(null, AM_ERROR_DATA, AM_ERROR_FRAGMENT);
            }
            if (currentFragment == null) {
                logError("Error: cannot get next fragment from queue.");
                getMediaListener().onError(null, AM_ERROR_DATA, AM_ERROR_FRAGMENT_NULL);
                return;
            }

            // Listeners hear onFragmentPrepared only after the typed player has been asked to play
            // the fragment.
            setupPlayer(currentFragment.getSource());
            onFragmentPrepared(currentFragment);
        }
    }

    /**
     * Queues the source's fragments but does not start playback; play or prepareAsync must follow.
     */
    public void setAudioSource(AudioSource<U> audioSource) {
        if (audioSource == null) {
            logError("Set a null audio data.");
            getMediaListener().onError(null, AM_ERROR_DATA, AM_ERROR_INVLIAD);
            return;
        }
        // 如果已经在加载当前音频，直接返回
        if (getState() == 1 && audioSource == currentSource) {
            logError("Target audio is loading. Ignore.");
            return;
        }
        //播放新加入的音频，停止所有正在播放的内容
        reset();
        currentSource = audioSource;
        logInfo("New source set, id: %s", currentSource.getAudioId());
        sourceListeners.setSource(currentSource);
        // Fragments beyond the 10-slot queue are dropped and only logged by addFragment.
        for (AudioFragment<U> fragment : currentSource.getAudioFragments()) {
            addFragment(fragment);
        }
    }

    /**
     * Only real changes are applied and logged.
     */
    public final void setWaitingState(boolean state) {
        if (state == waiting) {
            return;
        }
        waiting = state;
        logInfo("Waiting state changed: " + waiting);
    }

    /**
     * Created once and shared by every typed player this instance creates; its callbacks call back
     * into this instance's playNext and state.
     */
    public FragmentPlayerListener getMediaListener() {
        if (mediaListener == null) {
            mediaListener = new FragmentPlayerListener(sourceListeners,
                    new Runnable() {
                        @Override
                        public void run() {
                            playNext();
                        }
                    },
                    new ValueConverter<Object, Boolean>() {
                        @Override
                        public Boolean apply(Object value) {
                            // Returning false means give up: playerState becomes 8 and the
                            // listener reports the error. Returning true means the next fragment
                            // was started.
                            if (skipErrorRetry) {
                                setWaitingState(false);
                                playerState = 8;
                                return false;
                            }
                            // With the queue empty and auto-play off, there is nothing to skip to.
                            if (fragmentQueue.isEmpty() && !isAutoPlayNext()) {
                                setWaitingState(false);
                                playerState = 8;
                                return false;
                            }
                            AudioLog.error("Fragment play error. Try play next", TAG, ERROR_TAG,
                                    "AbsFragmentAudioPlayer");
                            playNext();
                            return true;
                        }
                    });
        }
        return mediaListener;
    }

    @Override
    public final void onFragmentStart(AudioFragment<U> fragment) {
        for (FragmentListener<U> listener : fragmentListeners) {
            listener.onFragmentStart(fragment);
        }
    }

    @Override
    public final void onWaiting() {
        for (FragmentListener<U> listener : fragmentListeners) {
            listener.onWaiting();
        }
    }

    @Override
    public final void onFragmentPrepared(AudioFragment<U> fragment) {
        for (FragmentListener<U> listener : fragmentListeners) {
            listener.onFragmentPrepared(fragment);
        }
    }

    /**
     * Forwards MediaPlayer callbacks to the bound typed player, except completion and error, which
     * drive the move from fragment to fragment.
     */
    public static class FragmentPlayerListener implements MediaPlayer
            .OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener {

        public Runnable onFragmentEnd;
        public ValueConverter<Object, Boolean>  errorAction;
        public PlayerListener<?> sourceListeners;
        public BaseAudioPlayer<?> player;

        public FragmentPlayerListener(PlayerListener<?> sourceListeners, Runnable onFragmentEnd, ValueConverter<Object, Boolean> errorAction) {
            this.sourceListeners = sourceListeners;
            this.onFragmentEnd = onFragmentEnd;
            this.errorAction = errorAction;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AudioLog.info(mp + ": Fragment prepared.", TAG, "AbsFragmentAudioPlayer");
            if (player != null) {
                player.onPrepared(mp);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            AudioLog.info(mp + ": Fragment seek complete.", TAG, "AbsFragmentAudioPlayer");
            if (player != null) {
                player.onSeekComplete(mp);
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The log message treats state 4 as paused; a fragment that completes in that state
            // does not start the next one.
            if (4 == player.getState()) {
                AudioLog.error("Fragment is complete when pause. Do not auto play next.", TAG,
                        "AbsFragmentAudioPlayer");
                return;
            }
            AudioLog.info(mp + ": Fragment play complete. Try play next.", TAG, "AbsFragmentAudioPlayer");
            onFragmentEnd.run();
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            AudioLog.error("Fragment play error. who:" + mp + "what: " + what + ", extra: " + extra, TAG, ERROR_TAG,
                    "AbsFragmentAudioPlayer");
            // Report the error only when the error action could not recover
            if (errorAction != null && !errorAction.apply(null)) {
                if (player != null) {
                    player.onError(null, what, extra);
                } else {
                    sourceListeners.onStatusChanged(8);
                }
            }
            // Returning true marks the error handled; MediaPlayer calls OnCompletion after onError
            // only when it returns false.
            return true;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            AudioLog.info(mp + ": Fragment play info. what: " + what + ", extra: " + extra, TAG,
                    "AbsFragmentAudioPlayer");
            if (player != null) {
                player.onInfo(mp, what, extra);
            }
            return true;
        }

        /**
         * Ignores null and the player already bound, so listeners are not set again.
         */
        public void bindPlayer(BaseAudioPlayer<?> newPlayer) {
            if (newPlayer == null || newPlayer == player) {
                return;
            }
            player = newPlayer;
            player.setOnPreparedListener2(this);
            player.setOnSeekCompleteListener2(this);
            player.setOnCompletionListener2(this);
            player.setOnErrorListener2(this);
            player.setOnInfoListener3(this);
        }

        /**
         * Listeners and the status mapper are cleared before release so that late callbacks cannot
         * reach the fragment logic.
         */
        public void releasePlayer() {
            if (player == null) {
                return;
            }
            player.setOnPreparedListener2(null);
            player.setOnSeekCompleteListener2(null);
            player.setOnCompletionListener2(null);
            player.setOnErrorListener2(null);
            player.setOnInfoListener3(null);
            player.setStatusMapper(null);
            player.release();
            player = null;
        }
    }

    /*Log Methods*/
    public final void logDebug(String format, Object... args) {
        // A fixed locale keeps formatting the same on every device; toString tags each line with
        // this instance.
        AudioLog.warn(String.format(Locale.CHINA, format, args), TAG, "AbsFragmentAudioPlayer", toString());
    }

    public final void logInfo(String format, Object... args) {
        AudioLog.info(String.format(Locale.CHINA, format, args), TAG, "AbsFragmentAudioPlayer", toString());
    }

    public final void logError(String format, Object... args) {
        AudioLog.error(String.format(Locale.CHINA, format, args), TAG, ERROR_TAG, "AbsFragmentAudioPlayer", toString());
    }
}
