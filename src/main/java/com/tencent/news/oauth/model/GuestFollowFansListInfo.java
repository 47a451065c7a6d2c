/*
 * Wraps a count string and a list of GuestInfo entries, and its getters never hand back null:
 * getCount maps null to an empty string, and getList creates the list on first use.
 */
package com.tencent.news.oauth.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuestFollowFansListInfo implements Serializable {
    public GuestFollowFansListInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34501, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        count = "";
    }
    public String getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34501, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // count can still be null here if the field is overwritten, for example by Java
        // deserialization, which skips this constructor.
        return StringUtil.nullToEmpty(count);
    }
    public List<GuestInfo> getList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34501, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        if (list == null) {
            // The new list is stored, so later calls return the same instance and entries added by
            // callers persist.
            list = new ArrayList<GuestInfo>();
        }
        return list;
    }
    private static final long serialVersionUID = 4449342470946673088L;
    private String count;
    private List<GuestInfo> list;
}
