/*
 * Holds one page of fans, a user list plus a string flag saying whether more pages follow.
 * getUserList never returns null on its own path, because it stores an empty list in place of a
 * missing one, and hasMore accepts only the exact string "1". Each method defers to a redirector
 * under id 228 when one exists.
 */
package com.tencent.news.ui.my.msg.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FansData implements Serializable {

    private static final long serialVersionUID = 5758366625966281869L;

    private String hasMore;
    private List<GuestInfo> userList;

    public FansData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(228, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @SuppressWarnings("unchecked")
    public List<GuestInfo> getUserList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(228, (short) 2);
        if (redirector != null) {
            return (List<GuestInfo>) redirector.redirect((short) 2, this);
        }
        // The new empty list is stored, not just returned, so items a caller adds to it stay in
        // this object.
        if (userList == null) {
            userList = new ArrayList<>();
        }
        return userList;
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(228, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Calling equals on the literal keeps a null hasMore from throwing; "1" gives true, while
        // null, "0" or "true" give false.
        return "1".equals(hasMore);
    }

    public void setHasMore(String hasMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(228, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, hasMore);
            return;
        }
        this.hasMore = hasMore;
    }

    public void setUserList(List<GuestInfo> userList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(228, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, userList);
            return;
        }
        // A null stored here is turned into an empty list on the next getUserList call.
        this.userList = userList;
    }
}
