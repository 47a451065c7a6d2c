/*
 * Holds one batch of live comments grouped as arrays of RoseComment, with a separate integer
 * count. LiveDanmuResp reads both when converting to barrage or rose results.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class LiveDanmuList implements Serializable {
    private static final long serialVersionUID = 2835177635365133894L;
    public List<RoseComment[]> comments;
    public int count;

    public LiveDanmuList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32394, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
