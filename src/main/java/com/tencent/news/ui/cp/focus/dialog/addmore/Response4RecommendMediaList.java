/*
 * Holds the parsed recommend-list response: a result code, a title and a list of guest accounts,
 * filled by Gson in RecommendMediaRequest. The getters never return null: strings fall back to
 * empty, and the list is created on first access. getCalItems exposes that same list through the
 * ICalLineItemsProvider interface.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Response4RecommendMediaList implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 6631608302026226473L;

    private String ret;

    private String title;

    private List<GuestInfo> cplist;

    public Response4RecommendMediaList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26800, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public List<GuestInfo> getCplist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26800, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        // The new empty list is stored in the field, so later calls return the same instance and
        // additions to it stay on this response.
        if (cplist == null) {
            cplist = new ArrayList<GuestInfo>();
        }
        return cplist;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26800, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // A missing ret becomes an empty string, which RecommendMediaRequest treats as failure
        // because it is not "0".
        return StringUtil.nullToEmpty(ret);
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26800, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return StringUtil.nullToEmpty(title);
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26800, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        // Returns the very list from getCplist, not a copy, so callers of either method share it.
        return getCplist();
    }
}
