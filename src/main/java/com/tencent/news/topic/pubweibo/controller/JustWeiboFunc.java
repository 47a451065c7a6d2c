/*
 * Maps whatever VideoWeibo it receives to a new Observable that emits the weibo captured at
 * construction, not the argument, and then completes. JustWeiboOnSubscribe reads that captured
 * field when subscribed.
 */
package com.tencent.news.topic.pubweibo.controller;

import com.tencent.news.pubweibo.pojo.VideoWeibo;

import rx.Observable;
import rx.functions.Func1;

class JustWeiboFunc implements Func1<VideoWeibo, Observable<VideoWeibo>> {
    final VideoWeibo weibo;

    JustWeiboFunc(PubVideoWeiboController pubVideoWeiboController, VideoWeibo videoWeibo) {
        weibo = videoWeibo;
    }

    @Override
    public Observable<VideoWeibo> call(VideoWeibo videoWeibo) {
        return wrapWeibo(videoWeibo);
    }

    private Observable<VideoWeibo> wrapWeibo(VideoWeibo videoWeibo) {
        return Observable.create(new JustWeiboOnSubscribe(this));
    }
}
