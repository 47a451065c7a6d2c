/*
 * Binds a subscriber object to one of its SubscriberMethods. The active flag starts true and is
 * volatile and public, so a change made on another thread is seen by callers of isActive.
 */
package com.tencent.ams.fusion.service.event;

public class Subscription2 {

    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    public volatile boolean active;

    public Subscription2(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        active = true;
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public SubscriberMethod getSubscriberMethod() {
        return subscriberMethod;
    }

    public boolean isActive() {
        return active;
    }
}
