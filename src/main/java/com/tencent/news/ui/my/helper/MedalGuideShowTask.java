/*
 * Runnable that MedalEventSubscriber posts on the animation view; when run, it plays the animation
 * of that subscriber's presenter.
 */
package com.tencent.news.ui.my.helper;

public class MedalGuideShowTask implements Runnable {

    public final MedalEventSubscriber subscriber;

    public MedalGuideShowTask(MedalEventSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        MedalGuidePresenter.triggerPlayAnimation(subscriber.presenter);
    }
}
