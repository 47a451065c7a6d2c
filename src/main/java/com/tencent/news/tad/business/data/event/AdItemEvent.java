/*
 * Event value that carries whether ad content needs refreshing and an item position, with -1 used
 * when no position is given. The three-argument constructor delegates to the four-argument one
 * before checking its own redirector, so both redirect checks can run for one construction. The
 * constructors and getters hand work to a redirector whenever PatchRedirectCenter supplies one.
 */
package com.tencent.news.tad.business.data.event;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;

public class AdItemEvent {

    public boolean needRefresh;
    public int position;

    public AdItemEvent(boolean needRefresh, boolean needRemoveAd, Item item) {
        // Java requires delegation first, so the full constructor has already assigned the fields,
        // or been redirected, before this redirect call runs; the position defaults to -1.
        this(needRefresh, needRemoveAd, item, -1);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24703, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Boolean.valueOf(needRefresh), Boolean.valueOf(needRemoveAd), item});
        }
    }

    public AdItemEvent(boolean needRefresh, boolean needRemoveAd, Item item, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24703, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Boolean.valueOf(needRefresh), Boolean.valueOf(needRemoveAd), item, Integer.valueOf(position));
            // Returning here means this constructor leaves needRefresh and position at their
            // defaults of false and 0, unless the redirector sets them.
            return;
        }
        this.needRefresh = needRefresh;
        if (item != null) {
            item.hashCode();
        }
        this.position = position;
    }

    public boolean isNeedRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24703, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return needRefresh;
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24703, (short) 6);
        if (redirector != null) {
            // Unboxed from Integer, so a redirector returning null would throw here.
            return (Integer) redirector.redirect((short) 6, this);
        }
        return position;
    }
}
