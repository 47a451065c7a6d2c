/*
 * Describes one subscriber method for event dispatch: the reflective Method, the ThreadMode it
 * should run on and the event class it accepts. All three are final once constructed.
 */
package com.tencent.ams.fusion.service.event;

import java.lang.reflect.Method;

public class SubscriberMethod {

    public final Method method;
    public final ThreadMode threadMode;
    public final Class<?> eventType;

    public SubscriberMethod(Method method, ThreadMode threadMode, Class<?> eventType) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }

    public Class<?> getEventType() {
        return eventType;
    }

    public Method getMethod() {
        return method;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }
}
