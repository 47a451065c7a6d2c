/*
 * Data-only EventSpanHelper: it passes a null context, item and trigger text and starts
 * non-clickable, so buildSpan takes the colour-only branch. getId and getData come from the
 * parent.
 */
package com.tencent.news.topic.pubweibo.spanhelper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.pubweibo.spanhelper.WBEventItem;

public class EventSpanItem extends com.tencent.news.topic.pubweibo.spanhelper.EventSpanHelper {
    public EventSpanItem(WBEventItem eventItem) {
        super(null, null, null, false, eventItem);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19559, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, eventItem);
        }
    }
}
