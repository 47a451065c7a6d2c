/*
 * Delayed main-thread task that asks the owning controller to try showing its share bar for the
 * not-pushed case.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

public class DelayedShowTask implements Runnable {

    public final PushStateAction pushState;

    public DelayedShowTask(PushStateAction pushState) {
        this.pushState = pushState;
    }

    @Override
    public void run() {
        pushState.owner.tryShowHotPushShareBar(false);
    }
}
