/*
 * A bus event for the publish guide whose type selects hiding or a count update. withCount sets
 * the count and returns the same instance, so create, withCount and post can be chained.
 */
package com.tencent.news.topic.recommend.event;

import com.tencent.news.rx.RxBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SquareTabPubWeiboGuideEvent {
    public int type;
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {
    }
    public int count;
    public SquareTabPubWeiboGuideEvent(@ActionType int type) {
        this.type = type;
    }

    public static SquareTabPubWeiboGuideEvent create(@ActionType int type) {
        return new SquareTabPubWeiboGuideEvent(type);
    }

    /**
     * The count stays 0 unless this is called, which fails the guide's four-or-more check.
     */
    public SquareTabPubWeiboGuideEvent withCount(String type, int count) {
        this.count = count;
        return this;
    }

    public int getType() {
        return type;
    }

    public void post() {
        RxBus.getDefault().publish(this);
    }
}
