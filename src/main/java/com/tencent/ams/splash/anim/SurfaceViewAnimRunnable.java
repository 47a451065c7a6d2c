/*
 * Drives a frame-by-frame animation on a worker thread at a 60 fps target, leaving the drawing to
 * subclasses. run calls prepare, then isReady, and only if ready loops calling advanceFrame with a
 * frame index until it returns true or stop clears running. advanceFrame runs under lock, the same
 * monitor stop takes, so stop waits for the frame being drawn. When a frame overruns its budget
 * the index skips ahead so the animation keeps to wall-clock time.
 */
package com.tencent.ams.splash.anim;

import android.graphics.Canvas;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;

public abstract class SurfaceViewAnimRunnable implements Runnable {
    private static final String TAG = "SurfaceViewAnimRunnable";
    private static final int FPS = 60;
    /**
     * Written by the worker loop and by stop from another thread; volatile so the loop sees the
     * change.
     */
    public volatile boolean running;
    /**
     * Set only when the loop ends; stays false if isReady rejected the run.
     */
    public boolean finished;
    public final byte[] lock = new byte[1];

    @Override
    public void run() {
        // 子类分别初始化，预处理
        prepare();

        boolean isReady = isReady();
        if (!isReady) {
            return;
        }

        final long startTimeStamp = System.currentTimeMillis();
        // 为 true 表示需要通过循环画帧
        running = true;

        // 记录动画总共掉帧数
        int totalLostFrame = 0;
        long realIntervalTime;
        int frame = 0;
        while (running) {
            // 统计每一帧的耗时
            final long startCostTimeStamp = System.currentTimeMillis();

            // 同步互斥
            synchronized (lock) {
                // 循环画帧
                final boolean complete = advanceFrame(frame);
                // 绘制完成后退出循环
                if (complete) {
                    running = false;
                }
            }

            // 计算动画执行的时间差
            realIntervalTime = 1000 / FPS - (System.currentTimeMillis() - startCostTimeStamp);

            // The budget is 1000 / FPS = 16 ms in integer math; a frame costing 10 ms sleeps 6 ms
            // and advances the index by one.
            if (realIntervalTime >= 0) {
                if (realIntervalTime > 0) {
                    try {
                        // 睡眠
                        Thread.sleep(realIntervalTime);
                    } catch (InterruptedException ignored) {
                    }
                }
                // 不存在补帧
                frame++;
            } else if (realIntervalTime < 0) {
                // 动画执行时间过长导致帧异常
                realIntervalTime = Math.abs(realIntervalTime);
                // Example: a 40 ms frame overruns by 24 ms, so overTime = ceil(24 / 16) = 2 and
                // residue = 16 - 24 % 16 = 8; sleeping 8 ms fills three budgets, and the index
                // moves by 1 + 2, with 2 counted as lost.
                int overTime = (int) Math.ceil(realIntervalTime / (float) (1000 / FPS));

                // 通过休眠，完成补齐时间差
                int residue = 1000 / FPS - (int) (realIntervalTime
                        % (1000 / FPS));

                if (residue > 0) {
                    try {
                        Thread.sleep(residue);
                    } catch (InterruptedException ignored) {
                    }
                }

                frame++;
                frame += (overTime);

                // 统计掉帧数
                totalLostFrame += (overTime);
            }
        }

        SLog.d(TAG, "AnimRunnable, cost: "
                + (System.currentTimeMillis() - startTimeStamp)
                + ", totalLostFrame: "
                + totalLostFrame);

        finished = true;
    }

    public void stop() {
        // 同步互斥
        synchronized (lock) {
            running = false;
        }
    }

    public abstract void prepare();

    public abstract boolean isReady();

    public abstract boolean advanceFrame(int frame);

    public void drawFrame(Canvas canvas) {
        TadUtil.clearCanvas(canvas);
    }

    /**
     * Passes the largest frame index so subclasses clamp every value to its final state; this call
     * is made outside lock.
     */
    public void skipToEnd() {
        advanceFrame(Integer.MAX_VALUE);
    }

    public boolean isFinished() {
        return finished;
    }
}
