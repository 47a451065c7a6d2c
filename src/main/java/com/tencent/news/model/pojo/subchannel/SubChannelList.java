/*
 * Serializable response holding SubChannelInfo entries in two forms: a hotList and a subList map
 * of keyed lists. It also carries a defaultCity entry, a ret code and an untyped ext. isEmpty
 * reports whether either collection has content.
 */
package com.tencent.news.model.pojo.subchannel;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SubChannelList implements Serializable {
    private static final long serialVersionUID = -8732271187897613413L;
    public SubChannelInfo defaultCity;
    public Object ext;
    public List<SubChannelInfo> hotList;
    public int ret;
    public HashMap<String, List<SubChannelInfo>> subList;

    public SubChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36031, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            // ret starts at 1, not 0, so an instance that is never filled in still carries 1.
            this.ret = 1;
        }
    }

    public boolean isEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36031, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue();
        }
        // Returns true only when both hotList and subList are null or empty; defaultCity and ext
        // are never checked. For example, an empty hotList with a one-key subList returns false.
        List<SubChannelInfo> list = this.hotList;
        if (list == null || list.isEmpty()) {
            HashMap<String, List<SubChannelInfo>> hashMap = this.subList;
            return hashMap == null || hashMap.isEmpty();
        }
        return false;
    }
}
