/*
 * Serializable record for one daily-hot display entry: a description, heat count, id, day and
 * night icons, search words, a tag and a type. The constructor uses the same redirector check as
 * the other classes. Without a redirector it sets type to TYPE_HOT_WORDS (1), which Gson
 * overwrites when the JSON carries a type.
 */
package com.tencent.news.ui.search.guide;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class SearchDailyHotShowInfo implements Serializable {
    public static final int TYPE_HOT_TOPIC = 2;
    public static final int TYPE_HOT_WORDS = 1;
    private static final long serialVersionUID = 7747970263426383408L;
    public String desc;
    public String hotNum;
    public String id;
    public String rec_icon;
    public String rec_night_icon;
    public String searchWords;
    public String tag;
    public int type;

    public SearchDailyHotShowInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36221, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.type = 1;
    }
}
