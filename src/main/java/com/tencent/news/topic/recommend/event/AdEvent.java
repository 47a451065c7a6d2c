/*
 * An event carrying an ad action code, built with create and published to subscribers on the
 * default RxBus by post.
 */
package com.tencent.news.topic.recommend.event;

import com.tencent.news.rx.RxBus;

public class AdEvent {

    public int type;

    public AdEvent(@AdEventAction int type) {
        this.type = type;
    }

    public static AdEvent create(@AdEventAction int type){
        return new AdEvent(type);
    }

    public void post() {
        RxBus.getDefault().publish(this);
    }
}
