/*
 * Page of results: a has_next flag, an integer read from the JSON key article_vup_cnt, and a list
 * of VUpGuestInfo entries under ids.
 */
package com.tencent.news.ui.my.focusfans.focus.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class VUpData implements Serializable {

    public boolean has_next;

    @SerializedName("article_vup_cnt")
    public int articleVupCnt;

    /**
     * Null if the response omits ids, since the constructor does not create a list.
     */
    public List<VUpGuestInfo> ids;

    public VUpData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(27732, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
