/*
 * Wraps a SimpleNewsDetail so it can be passed around as a single event object. The constructor
 * stores it unless a patch redirector under id 24989 handles construction.
 */
package com.tencent.news.topic.weibo.detail.graphic.event;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.SimpleNewsDetail;

public class NewsDetailEvent {
    @NonNull
    public SimpleNewsDetail detail;

    public NewsDetailEvent(@NonNull SimpleNewsDetail simpleNewsDetail) {
        // Hot-patch hook: an installed patch takes over when a redirector exists.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24989, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, simpleNewsDetail);
            // This early return skips the assignment below, so in this case the constructor leaves
            // detail unassigned.
            return;
        }
        this.detail = simpleNewsDetail;
    }
}
