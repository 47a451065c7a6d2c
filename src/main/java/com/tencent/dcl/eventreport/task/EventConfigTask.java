/*
 * Runs a caller-supplied job repeatedly on its own looper thread. startTask stops any earlier run,
 * then starts a thread that prepares a Looper and, under the object's lock, publishes its Handler
 * and a self-rescheduling Runnable before looping. stopTask removes that Runnable, quits the
 * looper and interrupts the thread.
 */
package com.tencent.dcl.eventreport.task;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

/**
 * 定时器
 */
public class EventConfigTask {

    /**
     * Default period of 5 * 60 * 1000 = 300,000 ms, used by the one-argument startTask.
     */
    private static final long DELAY = 5 * 60 * 1000;


    private Handler mHandler;

    private Runnable mTask;

    private Thread mTaskThread;

    public void startTask(final TaskExecutor taskExecutor){
        startTask(taskExecutor, DELAY);
    }

    public synchronized void stopTask(){
        if(mTask!=null){
            mHandler.removeCallbacks(mTask);
            mTask=null;
        }
        if(null != mTaskThread) {
            if(mHandler != null) {
                // Quitting the looper lets Looper.loop() in the worker return, so the thread can
                // finish.
                mHandler.getLooper().quit();
            }
            mTaskThread.interrupt();
            mTaskThread = null;
        }
    }


    public synchronized void startTask(final TaskExecutor taskExecutor, final long delay){
        // Clears an earlier task's callbacks, looper and thread reference before the new thread starts.
        stopTask();
        mTaskThread = ThreadEx.newThreadWithTarget(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                final Handler handler = new Handler();
                synchronized (EventConfigTask.this) {
                    // A thread stopped or replaced before it got here ends without looping.
                    if (mTaskThread != Thread.currentThread()) {
                        return;
                    }
                    mHandler = handler;
                    mTask = new Runnable() {
                        @Override
                        public void run() {
                            if(taskExecutor != null){
                                taskExecutor.executeTask();
                            }
                            // The first run is posted with no delay, and each later run is
                            // rescheduled from the end of the previous one. Runs are therefore
                            // spaced by delay plus the executor's own running time.
                            handler.postDelayed(this, delay);
                        }
                    };
                    mHandler.post(mTask);
                }
                Looper.loop();
            }
        });
        mTaskThread.start();
    }


    public interface TaskExecutor{
        void executeTask();
    }

}
