/*
 * Event service: post sends an event out, and register adds an object as a subscriber.
 */
package com.tencent.ams.fusion.service.event;

import com.tencent.ams.fusion.service.Service2;

public interface EventDispatcher2 extends Service2 {

    void post(Event event);

    void register(Object subscriber);

}
