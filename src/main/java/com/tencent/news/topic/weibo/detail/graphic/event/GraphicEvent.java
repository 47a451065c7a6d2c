/*
 * Holds content text and an expanded flag for the graphic detail view. Both fields are public, and
 * their getters can be overridden by patch redirectors registered under class id 5405.
 */
package com.tencent.news.topic.weibo.detail.graphic.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class GraphicEvent {
    public String content;
    public boolean expanded;

    public String getContent() {
        // Hot-patch hook: an installed patch takes over when a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5405, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return this.content;
    }

    public boolean isExpanded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5405, (short) 5);
        if (redirector != null) {
            // The patch result comes back as an Object, so it is cast to Boolean and unboxed to
            // the primitive return type.
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return this.expanded;
    }
}
