/*
 * Event wrapping the Item to insert; the constructor stores it unless the patch redirector takes
 * over, in which case item stays null.
 */
package com.tencent.news.rx.event;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RequestInsertArticleEvent {
    public Item item;

    /**
     * Source-retained int constants naming where a request comes from (share, comment, hot push);
     * nothing in this class stores such a value.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestFrom {
        int SHARE = 1;
        int COMMENT = 2;
        int HOT_PUSH = 3;
    }

    public RequestInsertArticleEvent(@NonNull Item item) {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32825, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
            return;
        }
        this.item = item;
    }
}
