/*
 * An event that carries one CommentGifItem in its item field, on top of EventSubItemBase. The
 * no-argument constructor leaves item null, and the one-argument constructor stores the given
 * reference. Both hand the call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.module.comment.commentgif.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.event.EventSubItemBase;

public class CommentGifItemEvent extends EventSubItemBase {
    public CommentGifItem item;

    public CommentGifItemEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19374, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public CommentGifItemEvent(CommentGifItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(19374, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        this.item = item;
    }
}
