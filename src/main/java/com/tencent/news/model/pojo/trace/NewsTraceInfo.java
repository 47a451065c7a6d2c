/*
 * Holds a trace entry's insert time and read state for a NewsListItem, and is serialized with it.
 * The getters and the setter check the patch redirector by method index first and otherwise fall
 * back to plain field access.
 */
package com.tencent.news.model.pojo.trace;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class NewsTraceInfo implements Serializable {
    private static final long serialVersionUID = 7248922617282101556L;
    /**
     * No setter exists, so it keeps the Java default of 0 unless it is filled in by something
     * other than these methods.
     */
    private long insertTime;
    /**
     * Kept as an int rather than a boolean, and the code puts no range on it, so any int given to
     * setIsRead is stored unchanged.
     */
    private int isRead;

    public NewsTraceInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36096, (short) 1);
        if (redirector != null) {
            // Unlike the NewsListItem constructor there is no return after the redirect, but
            // nothing follows, so both paths end the same way.
            redirector.redirect((short) 1, this);
        }
    }

    public long getInsertTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36096, (short) 2);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 2, this);
        }
        return this.insertTime;
    }

    public int getIsRead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36096, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36096, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, isRead);
            return;
        }
        this.isRead = isRead;
    }
}
