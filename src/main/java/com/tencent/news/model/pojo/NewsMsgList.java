/*
 * Holds one page of chat messages along with string flags and an array of user records, as a
 * Serializable model with public fields. Each method first asks PatchRedirectCenter for a
 * redirector under this class's key and a per-method index. When one is returned, the call is
 * handed to it instead of running the body.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsMsgList implements Serializable {
    private static final long serialVersionUID = 8152402469832733128L;

    public String anymore;
    public List<ChatMsg> data;
    public String ret;
    public String boxSuid;
    public GuestInfo[] userInfo;

    /**
     * With no redirector, every field starts null; the getters below turn null into empty values.
     */
    public NewsMsgList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getAnymore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 5);
        return redirector != null ? (String) redirector.redirect((short) 5, this) : StringUtil.nullToEmpty(this.anymore);
    }

    public List<ChatMsg> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        List<ChatMsg> list = this.data;
        // A null list gives a new empty ArrayList that is not stored in the field, so items added
        // to it are lost; attach a list through setData instead.
        return list == null ? new ArrayList() : list;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 2);
        return redirector != null ? (String) redirector.redirect((short) 2, this) : StringUtil.nullToEmpty(this.ret);
    }

    public GuestInfo[] getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 6);
        if (redirector != null) {
            return (GuestInfo[]) redirector.redirect((short) 6, this);
        }
        // Unlike getData, the empty array is stored in the field, so later calls return the same
        // instance.
        if (this.userInfo == null) {
            this.userInfo = new GuestInfo[0];
        }
        return this.userInfo;
    }

    public void setData(List<ChatMsg> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(125, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, list);
        } else {
            this.data = list;
        }
    }
}
