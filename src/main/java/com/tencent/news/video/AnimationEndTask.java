/*
 * A Runnable that, when the dispatcher runs it, makes the listener's tip view fire its end
 * callback, if one is set.
 */
package com.tencent.news.video;

public class AnimationEndTask implements Runnable {
    private final AnimationEndListener listener;

    public AnimationEndTask(AnimationEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.view.callEndCallback();
    }
}
