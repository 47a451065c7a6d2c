/*
 * Holds the result of a favourites sync: a status string, an info string, and two lists of
 * SyncFavorResultItem for added and deleted entries. ret and info are written through setters. add
 * and del are reached only through getters that create an empty list on first access, so callers
 * can fill those lists in place. Each method first consults PatchRedirectCenter under class number
 * 24139 and delegates when a redirector is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SyncFavorResult implements Serializable {
    private static final long serialVersionUID = 2563071781055231022L;
    private String ret;
    private String info;
    private List<SyncFavorResultItem> add;
    private List<SyncFavorResultItem> del;

    public SyncFavorResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Stores the new list in the field, so the first call on an empty result and every later call
     * return the same instance. Items a caller adds to it stay in this object.
     */
    public List<SyncFavorResultItem> getAdd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        if (add == null) {
            add = new ArrayList<SyncFavorResultItem>();
        }
        return add;
    }

    public List<SyncFavorResultItem> getDel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        if (del == null) {
            del = new ArrayList<SyncFavorResultItem>();
        }
        return del;
    }

    /**
     * Unlike the list getters, this one does not replace a null field; it passes ret through
     * StringUtil.nullToEmpty each time.
     */
    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return StringUtil.nullToEmpty(ret);
    }

    public void setInfo(String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, info);
            return;
        }
        this.info = info;
    }

    public void setRet(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, ret);
            return;
        }
        this.ret = ret;
    }

    /**
     * Prints only ret and info, straight from the fields, so a null field appears as the text null
     * and the add and del lists never show.
     */
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24139, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        return "SyncFavorResult{" +
                "ret='" + ret + '\'' +
                ", info='" + info + '\'' +
                '}';
    }
}
