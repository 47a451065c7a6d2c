package com.tencent.dcl.eventreport.task;

import android.os.Handler;
import android.os.Looper;

import com.tencent.news.perf.hook.ThreadEx;

/**
 * 定时器
 */
public class EventConfigTask {

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final long DELAY = 5 * 60 * 1000;


    private Handler mHandler;

    private Runnable mTask;

    private Thread mTaskThread;

    public void startTask(final TaskExecutor taskExecutor){
        startTask(taskExecutor, DELAY);
    }

    public void stopTask(){
        if(mTask!=null){
            mHandler.removeCallbacks(mTask);
            mTask=null;
        }
        if(null != mTaskThread) {
            mTaskThread.interrupt();
            mTaskThread = null;
        }
    }


    /**
     * Each call starts a new looper thread; the task runs once at once, then again every delay
     * milliseconds until stopTask.
     */
    public void startTask(final TaskExecutor taskExecutor, final long delay){
        mTaskThread = ThreadEx.newThreadWithTarget(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                mHandler = new Handler();
                // Runs on the new thread after mHandler is set, so an earlier task's callbacks and
                // thread reference are cleared before the new task is stored.
                stopTask();
                mTask = new Runnable() {
                    @Override
                    public void run() {
                        if(taskExecutor != null){
                            taskExecutor.executeTask();
                        }
                        // Rescheduling after executeTask means delay counts from the end of one
                        // run, so runs never overlap.
                        mHandler.postDelayed(this, delay);
                    }
                };
                mHandler.post(mTask);
                // Blocks this thread to serve the handler; interrupting the thread does not end
                // the loop.
                Looper.loop();
            }
        });
        mTaskThread.start();
    }


    public interface TaskExecutor{
        void executeTask();
    }

}
