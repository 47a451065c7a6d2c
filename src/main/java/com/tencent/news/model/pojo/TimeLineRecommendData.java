/*
 * Holds a recommended timeline response: a status code, a news item list, an id array, and several
 * flags kept as strings. The news list is exposed through ICalLineItemsProvider.getCalItems.
 * Methods consult PatchRedirectCenter under class number 35884.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class TimeLineRecommendData implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = -1873774360637749439L;
    public int ret;
    public List<Item> newslist;
    public Id[] ids;
    public String refreshTime;
    public String use_animation;
    public String is_new_user;
    private int offset;

    public TimeLineRecommendData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35884, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Under a redirector these defaults are skipped. Locally the flags start as the strings
        // "-1", "-1" and "1", not as numbers.
        ret = -1;
        is_new_user = "-1";
        refreshTime = "-1";
        use_animation = "1";
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35884, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // Returns newslist itself, so it may be null, and a caller's edits reach this object.
        return newslist;
    }

    // Offset is never less than 1.
    public int getCheckedOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35884, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // Example: offset 0, its value when nothing sets it, gives 1; -3 gives 1; 5 gives 5.
        return Math.max(offset, 1);
    }
}
