/*
 * Carries a single string payload for the app's RxBus. Callers get an instance from obtain, fill
 * it with setContent, and unregister posts the instance to the default bus. Each method first asks
 * PatchRedirectCenter for a redirector under its own id and, when one is returned, hands the call
 * to it and skips the local body.
 */
package com.tencent.news.topic.topic.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

public class TopicEvent {
    /**
     * Set only by setContent and null until then.
     */
    public String content;

    public TopicEvent() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21692, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public static TopicEvent obtain() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21692, (short) 3);
        return iPatchRedirector != null ? (TopicEvent) iPatchRedirector.redirect((short) 3) : new TopicEvent();
    }

    public void unregister() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21692, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this);
        } else {
            RxBus.getDefault().publish(this);
        }
    }

    /**
     * Returns this, so obtain().setContent(text) builds the event in one expression.
     */
    public TopicEvent setContent(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21692, (short) 2);
        if (iPatchRedirector != null) {
            return (TopicEvent) iPatchRedirector.redirect((short) 2, this, str);
        }
        this.content = str;
        return this;
    }
}
