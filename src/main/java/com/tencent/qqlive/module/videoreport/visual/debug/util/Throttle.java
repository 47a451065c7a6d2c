/*
 * Runs a task at most once per pending delay: the first execute schedules it on the timer's
 * thread, later calls are ignored until it has run, and the next call schedules again. With a 500
 * ms delay, calls at 0, 100 and 300 ms give one run near 500 ms.
 */
package com.tencent.qqlive.module.videoreport.visual.debug.util;

import com.tencent.news.perf.hook.ThreadEx;

import java.util.Timer;
import java.util.TimerTask;

public class Throttle {

    private Runnable runnable;
    private Long delay;
    private Timer timer;
    /**
     * Volatile because callers of execute set it and the timer thread clears it.
     */
    private volatile boolean needWait;

    public Throttle(Runnable runnable, long delayMillSecond){
        this.runnable = runnable;
        this.delay = delayMillSecond;
        this.timer = ThreadEx.newTimer();
    }

    public static Throttle build(Runnable runnable, long delayMillSecond){
        return new Throttle(runnable, delayMillSecond);
    }

    public void execute(){
        if(!needWait){
            needWait = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runnable.run();
                    needWait = false;
                }
            }, delay);
        }
    }

}
