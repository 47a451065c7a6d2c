/*
 * Top-level fans response holding a string code and a FansData page. getFansList, hasMore and
 * getLastUserFocusTime read through data and fall back to an empty list, false or an empty string
 * when it is null. getLastUserFocusTime builds on getFansList, so a redirector on either one
 * changes its result. Each method defers to a redirector under id 229 when one exists.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FansResult implements Serializable {

    private static final long serialVersionUID = 7335911897559353724L;

    private String code;
    private FansData data;

    public FansResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return code;
    }

    @SuppressWarnings("unchecked")
    public List<GuestInfo> getFansList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 2);
        if (redirector != null) {
            return (List<GuestInfo>) redirector.redirect((short) 2, this);
        }
        // With data, the stored list itself is returned; without it, a fresh empty list is made on
        // each call, so changes to it are lost.
        return data != null ? data.getUserList() : new ArrayList<GuestInfo>();
    }

    public String getLastUserFocusTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Reads the last fan in list order: fans with subTime 100 and then 90 give "90", and no
        // fans give "".
        List<GuestInfo> list = getFansList();
        if (CollectionUtils.isEmpty(list)) return "";
        return list.get(list.size() - 1).getSubTime();
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // A missing data object counts as having no more pages.
        return data != null ? data.hasMore() : false;
    }

    public void setCode(String code) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, code);
            return;
        }
        this.code = code;
    }

    public void setData(FansData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(229, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, data);
            return;
        }
        this.data = data;
    }
}
