package com.tencent.news.kkvideo.player;

/**
 * An action kept for later: run() performs the action it was made with.
 */
public class DeferredTask implements Runnable {

    private final Runnable action;

    public DeferredTask(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
