package com.tencent.ams.fusion.service.event.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ams.fusion.service.event.Event;
import com.tencent.ams.fusion.service.event.EventDispatcher2;
import com.tencent.ams.fusion.service.event.SubscriberMethod;
import com.tencent.ams.fusion.service.event.Subscription2;
import com.tencent.ams.fusion.service.event.ThreadMode;
import com.tencent.ams.fusion.utils.FusionLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Default event service: a subscriber's handlers are its public methods taking one event
 * parameter; a handler whose name ends in "MainThread" runs on the main thread, any other on the
 * posting thread. Posting calls every active handler whose parameter type accepts the event.
 */
public class EventServiceImpl implements EventDispatcher2 {

    private static final String TAG = "EventServiceImpl";

    private final List<Subscription2> subscriptions = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Event event) {
        if (event == null) {
            return;
        }
        for (final Subscription2 subscription : subscriptions) {
            final SubscriberMethod method = subscription.getSubscriberMethod();
            if (!subscription.isActive() || !method.getEventType().isInstance(event)) {
                continue;
            }
            if (method.getThreadMode() == ThreadMode.MAIN
                    && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> invoke(subscription, event));
            } else {
                invoke(subscription, event);
            }
        }
    }

    @Override
    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Subscription2 subscription : subscriptions) {
            if (subscription.getSubscriber() == subscriber) {
                return;
            }
        }
        for (Method method : subscriber.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            ThreadMode mode = method.getName().endsWith("MainThread") ? ThreadMode.MAIN
                    : ThreadMode.POSTING;
            subscriptions.add(new Subscription2(subscriber,
                    new SubscriberMethod(method, mode, params[0])));
        }
    }

    private void invoke(Subscription2 subscription, Event event) {
        if (!subscription.isActive()) {
            return;
        }
        try {
            subscription.getSubscriberMethod().getMethod()
                    .invoke(subscription.getSubscriber(), event);
        } catch (Throwable e) {
            FusionLog.w(TAG, "dispatch event " + event.getEventId() + " failed: " + e);
        }
    }
}
