/*
 * Holds three serializable settings, type, openInterval and newsNum, that decide whether going
 * back from an article opened directly by a push returns to the list. The constructor fills in
 * defaults, and the getters and setters read and write the fields without checks. Each method
 * first asks PatchRedirectCenter for a redirector and, when one is returned, lets it handle the
 * call instead of the local body.
 */
package com.tencent.news.ui.view.detail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

/**
 * PUSH自动直达详情页，进入文章详情页，点击返回是否是自动返回列表页的配置
 *
 */

public class PushDetailBackToListConfig implements Serializable {
    /**
     * Fixed so that serialized instances stay readable as long as the class's fields remain
     * compatible.
     */
    private static final long serialVersionUID = -2375074720806150441L;
    public PushDetailBackToListConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            // Defaults are type 0, openInterval 2*3600 = 7200 and newsNum 20. A redirected
            // constructor skips these, so all three stay at zero unless the redirected code sets
            // them.
            type = 0;
            openInterval = 2*3600;
            newsNum = 20;
        }
    }

    private int type;
    /**
     * Kept as a long, unlike the other two fields.
     */
    private long openInterval;
    private int newsNum;

    public int getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        return type;
    }

    public long getOpenInterval() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 4);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 4, (Object) this)).longValue();
        }
        return openInterval;
    }

    public int getNewsNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6, (Object) this)).intValue();
        }
        return newsNum;
    }

    /**
     * The setters validate nothing; zero or negative values are stored as given.
     */
    public void setType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Integer.valueOf(type));
        } else {
            this.type = type;
        }
    }

    public void setOpenInterval(long openInterval) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, Long.valueOf(openInterval));
        } else {
            this.openInterval = openInterval;
        }
    }

    public void setNewsNum(int newsNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8576, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, Integer.valueOf(newsNum));
        } else {
            this.newsNum = newsNum;
        }
    }
}
