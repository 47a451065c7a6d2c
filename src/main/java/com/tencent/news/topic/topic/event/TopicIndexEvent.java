/*
 * Pairs a name with an int index as an RxBus payload, built the same way as the plain content
 * event. obtain gives a fresh instance, set fills both fields and returns the same instance for
 * chaining, and unregister posts it to the default bus. Each method defers to a
 * PatchRedirectCenter redirector when one is registered for its id.
 */
package com.tencent.news.topic.topic.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

public class TopicIndexEvent {
    public String name;
    public int index;

    public TopicIndexEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21693, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static TopicIndexEvent obtain() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21693, (short) 3);
        return iPatchRedirector != null ? (TopicIndexEvent) iPatchRedirector.redirect((short) 3) : new TopicIndexEvent();
    }

    public void unregister() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21693, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else {
            RxBus.getDefault().publish(this);
        }
    }

    /**
     * Both fields are overwritten together. The int is boxed only when it is passed on to a
     * redirector; the local path stores it as is.
     */
    public TopicIndexEvent set(String str, int i11) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21693, (short) 2);
        if (iPatchRedirector != null) {
            return (TopicIndexEvent) iPatchRedirector.redirect((short) 2, this, str, Integer.valueOf(i11));
        }
        this.name = str;
        this.index = i11;
        return this;
    }
}
