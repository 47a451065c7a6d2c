/*
 * Records microphone audio into temporary .amr files under an "audio" data directory, driving
 * MediaRecorder from one daemon worker thread. Callers enqueue start, reset or release commands
 * into a bounded queue. RecordThread polls that queue, runs the matching method on its owner and
 * pauses 300 ms after each command. The thread holds its owner only weakly and ends when the owner
 * is collected or a release has been handled. Error, stop and cancel notifications go to listeners
 * through tasks posted to the dispatcher's net pool, so they run off the worker thread.
 */
package com.tencent.news.rose.controller;

import android.media.MediaRecorder;

import com.tencent.news.log.LogFacade;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.qmethod.pandoraex.monitor.RecorderMonitor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

abstract public class AudioRecorder {
    /**
     * Fixed at 400 * 1024 = 409600; the shown code only returns it from getBufferSize.
     */
    public int bufferSize = 400 * 1024;
    /**
     * Replaced on every start and set to null by reset or release; the worker thread is what
     * touches it.
     */
    public MediaRecorder recorder;
    /**
     * Temp file of the most recent start; it stays set after reset or release, so getFileName
     * still returns its name.
     */
    public File outputFile;
    public ErrorListener errorListener;
    /**
     * Written both when a start is enqueued and again when recording really begins, so the later
     * value wins.
     */
    public long startTime;
    public StopCondition stopCondition;
    public CancelCondition cancelCondition;

    /**
     * Capacity 100, so put blocks once 100 commands are pending.
     */
    public BlockingQueue<Integer> commandQueue;

    public RecordThread recordThread;

    private static final int ACTION_START = 0x201;
    private static final int ACTION_RESET = 0x202;
    private static final int ACTION_RELEASE = 0x203;

    public AudioRecorder() {
        // The worker thread starts in the constructor, so commands can be enqueued as soon as the
        // object exists.
        commandQueue = new LinkedBlockingQueue<Integer>(100);
        startThread();
    }

    /**
     * Release is enqueued after clearing, so it is the only pending command; interrupt wakes the
     * loop so it handles the release and then terminates itself.
     */
    public void destroy() {
        // The work runs on the UI pool, so destroy returns before the release is queued; it does
        // nothing if the worker thread is already dead.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("CAudioRecorder#destroy") {
            @Override
            public void run() {
                if (recordThread == null || !recordThread.isAlive())
                    return;

                commandQueue.clear();
                try {
                    commandQueue.put(ACTION_RELEASE);
                } catch (Exception ignored) {
                }

                recordThread.interrupt();
            }
        });
    }

    public String getFileName() {
        if (outputFile != null) {
            return outputFile.getName();
        }
        return "";
    }

    public int getBufferSize() {
        return bufferSize;
    }

    /**
     * Runs on the worker thread for a start command. Returns false after logging and posting an
     * error message if any step throws; the stop condition is checked only after a successful
     * start.
     */
    public final boolean startRecording() {
        boolean isSuccess = true;
        try {
            File storageDir = new File(CacheDirs.getDataDir().addSegment("audio").setTrailingSlash(false).getPath());
            if (!storageDir.exists()) storageDir.mkdirs();

            // An existing recorder is stopped and released before a new one is made. stop's
            // exception is swallowed because MediaRecorder throws there when it never started or
            // captured nothing.
            if (recorder == null) {
                recorder = new MediaRecorder();
            } else {
                try {
                    recorder.stop();
                } catch (Exception e) {
                }
                recorder.release();
                recorder = new MediaRecorder();
            }

            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, then start. Reordering these makes prepare or start throw.
            RecorderMonitor.setAudioSource(recorder, MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);

            // Each start gets a new uniquely named file, such as TempMediarecorder<suffix>.amr, in
            // the same directory.
            outputFile = File.createTempFile("TempMediarecorder", ".amr", storageDir);

            recorder.setOutputFile(outputFile.getAbsolutePath());

            recorder.prepare();
            RecorderMonitor.start(recorder);

            startTime = System.currentTimeMillis();
        } catch (IOException e) {
            LogFacade.errorWithThrowable("CAudioRecorder", "录音失败", e);
            notifyError("不能正常录音");
            isSuccess = false;
        } catch (Exception e) {
            LogFacade.errorWithThrowable("CAudioRecorder", "录音失败", e);
            notifyError("不能正常录音");
            isSuccess = false;
        }

        if (isSuccess) {
            checkStopCondition();
        }
        return isSuccess;
    }

    /**
     * Runs on the worker thread for a reset command. It drops the recorder so the next start
     * builds a fresh one. The cancel condition is checked even when there was no recorder.
     */
    public final void resetRecorder() {
        System.currentTimeMillis();

        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }

            recorder.reset();
            recorder.release();
            recorder = null;

        }

        checkCancelCondition();
    }

    public final void releaseRecorder() {
        // Pending commands are dropped first, so none of them runs after a release.
        commandQueue.clear();
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception ignored) {
            }

            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Returns at once; the listener is read when the posted task runs, is skipped if none is set
     * then, and its boolean result is ignored.
     */
    public void notifyError(final String message) {
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null)
                    errorListener.onError(message);
            }
        });
    }

    public final void startThread() {
        // A live thread is only interrupted, which cuts short its poll or its 300 ms pause; a new
        // thread is created only when there is none or it has died.
        if (recordThread != null && recordThread.isAlive()) {
            recordThread.interrupt();
        } else {
            recordThread = new RecordThread(this, "CAudioRecorder");
            // As a daemon, the worker does not keep the process alive.
            recordThread.setDaemon(true);
            recordThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    // Exceptions from a thread that is no longer the current recordThread, or
                    // InterruptedExceptions, are not logged and do not lead to another startThread
                    // call.
                    if (recordThread == thread && !(ex instanceof InterruptedException)) {
                        LogFacade.errorWithThrowable("CAudioRecorder", "uncaughtException", ex);
                        startThread();
                    }
                }
            });

            recordThread.start();
        }
    }

    public void checkStopCondition() {
        // isStopped's result is discarded; the posted call only gives the condition a chance to
        // act.
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                if (stopCondition != null) {
                    stopCondition.isStopped();
                }
            }
        });
    }

    public void checkCancelCondition() {
        // Same pattern as the stop check: isCancelled runs on a net pool task and its result is
        // ignored.
        TaskBridge.getDispatcher().postToNetPool(new Runnable() {
            @Override
            public void run() {
                if (cancelCondition != null) {
                    cancelCondition.isCancelled();
                }
            }
        });
    }

    public void setErrorListener(ErrorListener l) {
        errorListener = l;
    }

    public void enqueueStart() {
        try {
            startTime = System.currentTimeMillis();
            // Clearing first makes a start replace anything still queued, for example a reset
            // followed quickly by a start runs only the start.
            commandQueue.clear();
            commandQueue.put(ACTION_START);
        } catch (InterruptedException e) {
            SLog.printStackTrace(e);
        }
    }

    public void enqueueReset() {
        System.currentTimeMillis();
        // A reset is queued only while the worker thread is alive, since nothing else drains the
        // queue; a failed put is ignored.
        if (recordThread != null && recordThread.isAlive()) {
            try {
                commandQueue.put(ACTION_RESET);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Static, and linked to its owner only by a WeakReference, so the thread does not keep the
     * recorder reachable.
     */
    public static class RecordThread extends Thread {
        public boolean finished;

        public WeakReference<AudioRecorder> ownerRef;

        public RecordThread(AudioRecorder owner, String name) {
            super(name);
            finished = false;
            ownerRef = new WeakReference<AudioRecorder>(owner);
        }

        @Override
        public void run() {
            while (!finished) {
                AudioRecorder owner;
                // Locks the same monitor as terminate, so the reference is read either before or
                // after it is cleared, never in between.
                synchronized (this) {
                    owner = (ownerRef != null) ? ownerRef.get() : null;
                }
                // With no owner nothing can be handled any more, so the loop ends.
                if (owner == null) {
                    terminate();
                    break;
                }

                Integer command = null;
                try {
                    // The 200 ms timeout lets the loop notice regularly that the owner has been collected.
                    command = owner.commandQueue.poll(200, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                }

                // A null command means the poll timed out or was interrupted; the loop simply
                // checks the owner again.
                if (command != null) {
                    switch (command.intValue()) {
                        case ACTION_START:
                            owner.startRecording();
                            break;

                        case ACTION_RESET:
                            owner.resetRecorder();
                            break;

                        case ACTION_RELEASE:
                            owner.releaseRecorder();
                            // After a release the loop exits at the next check of finished.
                            terminate();
                            break;
                    }

                    try {
                        // Commands are spaced at least 300 ms apart; an interrupt from destroy or
                        // startThread ends this pause early and is only logged.
                        sleep(300);
                    } catch (InterruptedException e) {
                        SLog.printStackTrace(e);
                    }
                }
            }
        }

        /**
         * Called from the loop itself for a collected owner or a release; clearing ownerRef lets
         * the owner be collected even if the thread lingers.
         */
        public synchronized void terminate() {
            ownerRef = null;
            finished = true;
        }
    }

    /**
     * 录音出错监听
     */
    public static interface ErrorListener {
        /**
         * notifyError discards this return value.
         */
        public boolean onError(String message);
    }


    public static interface StopCondition {
        /**
         * checkStopCondition discards this return value.
         */
        public boolean isStopped();
    }

    public static interface CancelCondition {
        /**
         * checkCancelCondition discards this return value.
         */
        public boolean isCancelled();
    }
}
