/*
 * Runs 2 s after each avatar swap; it clears the running flag, which otherwise makes doAnim return
 * early, then starts the next swap.
 */
package com.tencent.news.topic.topic.view;

/**
 * 动画重新开始
 */
public class AnimRestartRunnable implements Runnable {
    public final HeadAnimUpdateListener listener;
    public AnimRestartRunnable(HeadAnimUpdateListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.groupView.mIsDoingAnim.set(false);
        listener.groupView.doAnim();
    }
}
