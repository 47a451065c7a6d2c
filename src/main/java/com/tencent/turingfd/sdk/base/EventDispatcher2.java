/*
 * Holds two shared PushOption queues of EventResult2 and a ResultMarker listener that routes
 * incoming events between them. Events of type 2 or 3 go to the priority queue. Other events that
 * carry a core go to the normal queue only when at least a second has passed since the previous
 * such event, and that previous event is recorded even when it was dropped. The queues and
 * listener are static and set up once in the class initializer. Each push holds the target queue's
 * lock, so code that reads a queue should lock the same object.
 */
package com.tencent.turingfd.sdk.base;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class EventDispatcher2 {
    public static PushOption<EventResult2> normalQueue;
    public static PushOption<EventResult2> priorityQueue;

    public static EventResult2[] emptyEvents;

    /**
     * Wall-clock millis of the last core-bearing event that was not type 2 or 3. It starts at 0,
     * so the first such event always passes the one-second check.
     */
    public static long lastEventTime;

    public static ResultMarker eventListener;

    static {
        IPatchRedirector iPatchRedirector = (IPatchRedirector) PatchRedirectCenter.getRedirector(38333, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1);
        } else {
            normalQueue = new PushOption<>(3);
            priorityQueue = new PushOption<>(3);
            emptyEvents = new EventResult2[0];
            lastEventTime = 0;
            eventListener = new ResultMarker() {
                {
                    IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38332, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, (Object) this);
                    }
                }

                // Types 2 and 3 always go to the priority queue; others are dropped if within a second of the last one.
                @Override // com.tencent.turingfd.sdk.base.ResultMarker
                public void onEvent(EventResult2 eventResult2) {
                    PushOption<EventResult2> pushOption;
                    IPatchRedirector iPatchRedirector2 = (IPatchRedirector) PatchRedirectCenter.getRedirector(38332, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, (Object) this, (Object) eventResult2);
                        return;
                    }
                    int i = eventResult2.type;
                    if (i == 2 || i == 3) {
                        synchronized (EventDispatcher2.priorityQueue) {
                            EventDispatcher2.priorityQueue.push(eventResult2);
                        }
                        return;
                    }
                    // Events without a core are dropped.
                    Core core = eventResult2.core;
                    if (core != null) {
                        // The arrival wall-clock time is compared with the previous arrival's
                        // wall-clock time; abs covers either order.
                        long now = System.currentTimeMillis();
                        long abs = Math.abs(now - EventDispatcher2.lastEventTime);
                        // The time is updated before the check, so a steady stream of close events
                        // keeps being dropped. For example, after an event accepted at 5000,
                        // events at 5600 and 6300 are both dropped, because each is 600 or 700 ms
                        // after the one before.
                        EventDispatcher2.lastEventTime = now;
                        if (abs >= 1000) {
                            pushOption = EventDispatcher2.normalQueue;
                            synchronized (pushOption) {
                                pushOption.push(eventResult2);
                            }
                        }
                    }
                }
            };
        }
    }
}
