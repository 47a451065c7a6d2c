/*
 * Fade-start callback that posts a DelayedShowTask to the main thread, waiting 300 ms when pushed
 * and 800 ms otherwise.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import com.tencent.news.utils.AppUtil;

import rx.functions.Action1;

public class PushStateAction implements Action1<Boolean> {

    public final DetailHotPushController owner;

    public PushStateAction(DetailHotPushController owner) {
        this.owner = owner;
    }

    @Override
    public void call(Boolean isPushed) {
        onPushResult(isPushed);
    }

    public void onPushResult(Boolean isPushed) {
        // Either delay ends in the same not-pushed show attempt.
        AppUtil.postToMainThreadDelayed(new DelayedShowTask(this), isPushed ? 300L : 800L);
    }
}
