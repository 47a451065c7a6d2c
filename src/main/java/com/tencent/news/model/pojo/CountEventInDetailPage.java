/*
 * Serializable event that pairs a count with an id and an int type code. Three public constants
 * name the type codes. An instance can be built empty and filled field by field, or filled in one
 * constructor call.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class CountEventInDetailPage implements Serializable {
    /**
     * These are the codes 1 to 3 for mEventType. Neither constructor checks an incoming value
     * against them.
     */
    public static final int TYPE_AGREE_COUNT = 3;
    public static final int TYPE_COMMENT_COUNT = 1;
    public static final int TYPE_REPLY_COUNT = 2;
    private static final long serialVersionUID = -301302850594607377L;
    public int mCount;
    public String mId;
    public int mEventType;

    @Override 
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35605, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, (Object) this);
        }
        // For the arguments (1, "a", 5) this gives CountEventInDetailPage{mEventType=1, mId='a',
        // mCount=5}. A null id prints as 'null' inside the quotes.
        return "CountEventInDetailPage{mEventType=" + this.mEventType + ", mId='" + this.mId + '\'' + ", mCount=" + this.mCount + '}';
    }

    public CountEventInDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35605, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Each method first asks PatchRedirectCenter for a redirector keyed by this class id and a
     * method index. When one is returned, the arguments go to it and the assignments below are
     * skipped.
     */
    public CountEventInDetailPage(int eventType, String id, int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35605, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(eventType), id, Integer.valueOf(count));
            return;
        }
        this.mEventType = eventType;
        this.mId = id;
        this.mCount = count;
    }
}
