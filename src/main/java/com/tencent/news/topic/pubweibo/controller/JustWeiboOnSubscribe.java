/*
 * On each subscription, emits the weibo held by the given JustWeiboFunc and completes at once. The
 * value is read from that field at subscription time.
 */
package com.tencent.news.topic.pubweibo.controller;

import com.tencent.news.pubweibo.pojo.VideoWeibo;

import rx.Observable;
import rx.Subscriber;

class JustWeiboOnSubscribe implements Observable.OnSubscribe<VideoWeibo> {
    private final JustWeiboFunc func;

    JustWeiboOnSubscribe(JustWeiboFunc justWeiboFunc) {
        func = justWeiboFunc;
    }

    @Override
    public void call(Subscriber<? super VideoWeibo> subscriber) {
        subscriber.onNext(func.weibo);
        subscriber.onCompleted();
    }
}
