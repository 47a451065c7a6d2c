/*
 * An event type that adds no fields to EventSubItemBase. Its constructor only consults
 * PatchRedirectCenter and otherwise does nothing.
 */
package com.tencent.news.module.comment.commentgif.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.event.EventSubItemBase;

public class CommentGifEvent extends EventSubItemBase {

    public CommentGifEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18450, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
