/*
 * Posted by PubWeiboEventSubscriber to switch its fragment to the empty state once no rows remain.
 */
package com.tencent.news.topic.topic.weibo;

final class ShowEmptyRunnable implements Runnable {

    private final PubWeiboEventSubscriber subscriber;

    ShowEmptyRunnable(PubWeiboEventSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        subscriber.fragment.showEmpty();
    }
}
