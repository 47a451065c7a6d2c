/*
 * Wraps an Android MediaPlayer so that prepare, start, pause, stop and release run on one daemon
 * worker thread instead of the caller's thread. Callers put integer commands into a bounded queue.
 * The worker polls that queue every 200 ms and dispatches each command; when the queue is idle it
 * samples the playback position and applies any pending seek. Playback state is a string that
 * setState writes under a lock, and most transitions are pushed to an optional StateListener
 * through TaskBridge's dispatcher, as are the forwarded MediaPlayer callbacks. setDataSource must
 * precede postStart because it queues the prepare command; destroy queues release, after which the
 * worker exits and mediaPlayer becomes null.
 */
package com.tencent.news.ui.view;

import android.media.MediaPlayer;
import android.view.SurfaceView;

import com.tencent.news.rose.ToastTip;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.SLog;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class NoBlockMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer.OnCompletionListener completionListener;
    public String dataSource;
    public boolean errorToastEnabled;
    public MediaPlayer.OnErrorListener errorListener;
    public boolean looping;
    public MediaPlayer mediaPlayer;
    public MediaPlayer.OnPreparedListener preparedListener;
    public SurfaceView surfaceView;
    /**
     * Capped at 100 entries, so put blocks the calling thread while the queue is full.
     */
    public BlockingQueue<Integer> commandQueue = new LinkedBlockingQueue(100);
    /**
     * Values used here are "", "start", "prepared", "playing", "pause", "stop", "completion" and
     * "error". "" means released, and the worker skips position sampling in "" and "error".
     */
    public String state = "";
    /**
     * -1 means setAudioStreamType is never called; any value of 0 or more is applied on the next
     * prepare.
     */
    public int audioStreamType = -1;
    public int duration;
    public int position = 0;
    /**
     * True only if, at the last sample, the state was "playing" and the engine also reported
     * playing. setState clears it for every other state.
     */
    public boolean playbackActive = false;
    public PlayerThread playerThread = null;
    /**
     * -1 means no seek is waiting.
     */
    public int pendingSeek = -1;
    /**
     * Only setState takes this lock; readers of state do not.
     */
    public Object lock = new Object();
    public StateListener statusListener = null;

    public interface StateListener {
        void onStateChanged(String str);
    }

    /**
     * Holds the player through a weak reference, so the thread does not keep it reachable. The
     * loop ends once the referent is gone or quit has cleared the reference.
     */
    public static class PlayerThread extends Thread {
        public WeakReference<NoBlockMediaPlayer> playerRef;
        public boolean quitRequested;

        public PlayerThread(NoBlockMediaPlayer player, String name) {
            super(name);
            this.quitRequested = false;
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void run() {
            NoBlockMediaPlayer player;
            Integer cmd;
            // Poll for commands; when idle, refresh the playback position
            while (!this.quitRequested) {
                // Synchronized with quit so that this read sees the null that quit stores.
                synchronized (this) {
                    player = this.playerRef != null ? this.playerRef.get() : null;
                }
                if (player == null) {
                    return;
                }
                cmd = null;
                try {
                    // The timeout lets idle sampling happen about five times a second. An
                    // interrupt from postPause, destroy or startThread ends the wait early; the
                    // exception is swallowed and cmd stays null, so any queued command is taken on
                    // the next pass.
                    cmd = player.commandQueue.poll(200L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }
                if (cmd != null) {
                    dispatchCommand(player, cmd);
                    // Skipping the sample lets commands queued back to back run without waiting.
                    continue;
                }
                if (player.mediaPlayer != null && !"".equals(player.state) && !"error".equals(player.state)) {
                    updatePosition(player);
                }
            }
        }

        public final void updatePosition(NoBlockMediaPlayer player) {
            // A pending seek uses the whole tick, so position keeps the value from seekTo until
            // the next idle sample reads it back.
            if (player.pendingSeek != -1) {
                player.applyPendingSeek();
                return;
            }
            try {
                player.position = player.mediaPlayer.getCurrentPosition();
                // Both checks must pass. For example, after playback ends the state is
                // "completion", so this is false even before the engine stops.
                player.playbackActive = player.isPlaying() && player.mediaPlayer.isPlaying();
            } catch (Exception e) {
                player.position = 0;
            }
        }

        // Commands: 0 prepare, 1 start, 2 pause, 3 stop, 4 release
        public final void dispatchCommand(NoBlockMediaPlayer player, Integer cmd) {
            // Unknown codes are ignored. After release, code 4 also calls quit, so the loop stops
            // at its next check.
            switch (cmd.intValue()) {
                case 0:
                    player.prepareDataSource();
                    return;
                case 1:
                    player.start();
                    return;
                case 2:
                    player.pause();
                    return;
                case 3:
                    player.stop();
                    return;
                case 4:
                    player.release();
                    quit();
                    return;
                default:
                    return;
            }
        }

        public synchronized void quit() {
            this.playerRef = null;
            this.quitRequested = true;
        }
    }

    public void setStatusListener(StateListener listener) {
        this.statusListener = listener;
    }

    /**
     * The listener runs on the dispatcher's thread and reads state when the task runs. It may
     * therefore see a later state than the one that caused the post.
     */
    public final void notifyStatusListener() {
        if (this.statusListener == null) {
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                NoBlockMediaPlayer.this.statusListener.onStateChanged(NoBlockMediaPlayer.this.state);
            }
        });
    }

    /**
     * Registers the wrapper itself as the engine's three listeners, so client callbacks must go
     * through the setters below. Also starts the worker at once.
     */
    public NoBlockMediaPlayer() {
        this.looping = false;
        this.errorToastEnabled = true;
        this.mediaPlayer = new ReportMediaPlayer();
        this.mediaPlayer.setOnCompletionListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        startThread();
    }

    public void setDataSource(String uri) {
        // Null or empty URIs are ignored and leave the current source as it is.
        if (uri == null || "".equals(uri)) {
            return;
        }
        this.dataSource = uri;
        this.position = 0;
        this.pendingSeek = -1;
        this.duration = -1;
        try {
            setState("start");
            notifyStatusListener();
            // Drops commands still queued from the previous source, so prepare (0) runs next. The
            // "start" state is reported before the prepare has actually run.
            this.commandQueue.clear();
            this.commandQueue.put(0);
        } catch (InterruptedException e) {
            SLog.logThrowable(e);
        }
    }

    public void setState(String state) {
        synchronized (this.lock) {
            if (!"error".equals(state)) {
                "completion".equals(state);
            }
            this.state = state;
            // Any state other than "playing" clears playbackActive.
            if (!"playing".equals(state)) {
                this.playbackActive = false;
            }
        }
    }

    public String getState() {
        return this.state;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    /**
     * Updates the state first, then forwards the engine's callback to the client listener on the
     * dispatcher.
     */
    @Override
    public void onCompletion(final MediaPlayer mp) {
        setState("completion");
        notifyStatusListener();
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (NoBlockMediaPlayer.this.completionListener != null) {
                    NoBlockMediaPlayer.this.completionListener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
        setState("error");
        notifyStatusListener();
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (NoBlockMediaPlayer.this.errorListener != null) {
                    NoBlockMediaPlayer.this.errorListener.onError(mp, what, extra);
                }
            }
        });
        // Under the MediaPlayer contract, returning false means the engine will also call
        // onCompletion after this error.
        return false;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        // Unlike the other transitions, this does not notify the status listener and does not
        // start playback; a client has to call postStart itself, for example from its
        // preparedListener.
        setState("prepared");
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                if (NoBlockMediaPlayer.this.preparedListener != null) {
                    NoBlockMediaPlayer.this.preparedListener.onPrepared(mp);
                }
            }
        });
    }

    public int getCurrentPosition() {
        if (isPlaying()) {
            return this.position;
        }
        if (this.mediaPlayer != null && "pause".equals(this.state)) {
            return this.position;
        }
        // Any other state, such as "stop" or "completion", gives 0.
        return 0;
    }

    public void seekTo(int msec) {
        // position is updated at once, so getCurrentPosition reflects the seek before the player
        // thread applies it on its next idle tick or start command.
        this.position = msec;
        this.pendingSeek = msec;
    }

    public int getDuration() {
        // -1 from setDataSource until the first start reads the real value.
        return this.duration;
    }

    public void applyPendingSeek() {
        // Runs on the player thread, from updatePosition or start.
        this.mediaPlayer.seekTo(this.pendingSeek);
        this.pendingSeek = -1;
    }

    public final boolean isPlaying() {
        // Reflects the wrapper's state string, not the engine's own isPlaying.
        return this.mediaPlayer != null && "playing".equals(this.state);
    }

    public boolean isPlaybackActive() {
        return this.playbackActive;
    }

    public void destroy() {
        // Teardown runs off the calling thread. Release (4) replaces all queued commands so that
        // it is the next one run, and the thread quits after running it.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("NoBlockMediaPlayer#destroy") {
            @Override
            public void run() {
                if (NoBlockMediaPlayer.this.playerThread != null && NoBlockMediaPlayer.this.playerThread.isAlive()) {
                    NoBlockMediaPlayer.this.commandQueue.clear();
                    try {
                        NoBlockMediaPlayer.this.commandQueue.put(4);
                    } catch (Exception e) {
                    }
                    NoBlockMediaPlayer.this.playerThread.interrupt();
                }
            }
        });
    }

    public final void startThread() {
        // A worker that is still alive is only interrupted, which wakes it from its poll; no
        // second thread is created.
        if (this.playerThread != null && this.playerThread.isAlive()) {
            this.playerThread.interrupt();
            return;
        }
        this.playerThread = new PlayerThread(this, "NoBlockMediaPlayer");
        this.playerThread.setDaemon(true);
        // When the current worker dies from an exception other than InterruptedException while the
        // engine still exists, a fresh worker replaces it. For example, an IllegalStateException
        // thrown by pause in a bad state does not end command processing, and the commands still
        // queued run on the new thread.
        this.playerThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (NoBlockMediaPlayer.this.playerThread == t) {
                    if (NoBlockMediaPlayer.this.mediaPlayer != null && !(e instanceof InterruptedException)) {
                        NoBlockMediaPlayer.this.playerThread = null;
                        NoBlockMediaPlayer.this.startThread();
                    }
                }
            }
        });
        this.playerThread.start();
    }

    public void postStart() {
        // If no worker is alive, the command is dropped without notice.
        if (this.playerThread != null && this.playerThread.isAlive()) {
            Throwable t = new Throwable();
            try {
                this.commandQueue.put(1);
            } catch (Exception e) {
            }
        }
    }

    public void postPause() {
        if (this.playerThread != null && this.playerThread.isAlive()) {
            try {
                this.commandQueue.put(2);
                // The interrupt cuts short the 200 ms wait. If the poll throws, the command stays
                // queued and the next pass takes it.
                this.playerThread.interrupt();
            } catch (Exception e) {
            }
        }
    }

    public void postStop() {
        if (this.playerThread != null && this.playerThread.isAlive()) {
            try {
                this.commandQueue.put(3);
            } catch (Exception e) {
            }
        }
    }

    public final void prepareDataSource() {
        if (this.dataSource == null || "".equals(this.dataSource)) {
            return;
        }
        if (this.mediaPlayer != null) {
            try {
                // setDataSource has already set "start", so on a new source this stop is attempted
                // and any exception is swallowed. reset then returns the engine to idle so it
                // accepts a new data source.
                if (this.mediaPlayer.isPlaying() || "prepared".equals(this.state) || "start".equals(this.state)) {
                    this.mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            this.mediaPlayer.reset();
            try {
                if (this.audioStreamType >= 0) {
                    this.mediaPlayer.setAudioStreamType(this.audioStreamType);
                }
                this.mediaPlayer.setLooping(this.looping);
                this.mediaPlayer.setDataSource(this.dataSource);
                // With no surface the display is cleared and only audio plays.
                if (this.surfaceView != null) {
                    this.mediaPlayer.setDisplay(this.surfaceView.getHolder());
                    this.mediaPlayer.setScreenOnWhilePlaying(true);
                } else {
                    this.mediaPlayer.setDisplay(null);
                }
                // Returns at once; onPrepared later moves the state to "prepared".
                this.mediaPlayer.prepareAsync();
                setState("start");
                notifyStatusListener();
            } catch (IOException e2) {
                setState("error");
                notifyStatusListener();
                SLog.logThrowable(e2);
                showErrorToast();
            } catch (IllegalArgumentException e3) {
                setState("error");
                notifyStatusListener();
                SLog.logThrowable(e3);
                showErrorToast();
            } catch (IllegalStateException e4) {
                setState("error");
                notifyStatusListener();
                SLog.logThrowable(e4);
                showErrorToast();
            } catch (SecurityException e5) {
                setState("error");
                notifyStatusListener();
                SLog.logThrowable(e5);
                showErrorToast();
            }
        }
    }

    public final void pause() {
        if (this.mediaPlayer != null) {
            // The state changes before the engine call; if pause throws, the exception reaches the
            // worker's uncaught handler.
            setState("pause");
            this.mediaPlayer.pause();
            notifyStatusListener();
        }
    }

    public final void stop() {
        if (this.mediaPlayer != null) {
            try {
                if (this.mediaPlayer.isPlaying() || "prepared".equals(this.state) || "start".equals(this.state)) {
                    this.mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            setState("stop");
            notifyStatusListener();
        }
    }

    public final void start() {
        if (this.mediaPlayer != null) {
            // Applying the seek first makes playback begin at the requested position. Duration is
            // read only after the engine has started.
            if (this.pendingSeek != -1) {
                applyPendingSeek();
            }
            this.mediaPlayer.start();
            this.duration = this.mediaPlayer.getDuration();
            setState("playing");
            notifyStatusListener();
        }
    }

    public final void release() {
        // Clears the queue so that nothing queued behind release runs against a null engine.
        this.commandQueue.clear();
        if (this.mediaPlayer != null) {
            // With state already "", only the engine's own isPlaying decides whether stop runs
            // below. The empty state also stops the worker from sampling.
            setState("");
            try {
                if (this.mediaPlayer.isPlaying() || "prepared".equals(this.state) || "start".equals(this.state)) {
                    this.mediaPlayer.stop();
                }
            } catch (Exception e) {
            }
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            // Once this is null, every later command is a no-op, and the uncaught handler no
            // longer restarts the worker.
            this.mediaPlayer = null;
        }
    }

    public final void showErrorToast() {
        // Shows a fixed error tip on the dispatcher's thread, and only while errorToastEnabled is
        // true.
        if (!this.errorToastEnabled) {
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                ToastTip.getInstance().showTip("很抱歉，音频播放出错");
            }
        });
    }
}
