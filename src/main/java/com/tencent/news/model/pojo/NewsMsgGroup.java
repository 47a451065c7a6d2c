/*
 * Result of a message-list request: a return code, an anymore flag, an isRefresh flag and a list
 * of NewsMsg. isSuccess reads success from ret equal to "0", and simpleError builds a group with
 * ret "-1". addOfficialLetter prepends entries and creates the list when it is missing. Each
 * member first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsMsgGroup implements Serializable {
    private static final long serialVersionUID = -3036916305094779672L;
    private String anymore;
    private List<NewsMsg> data;
    private String isRefresh;
    private String ret;

    public NewsMsgGroup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // With ret "0" and an empty list, a freshly built group reports isSuccess true.
        this.ret = "0";
        this.data = new ArrayList<>();
    }

    public static NewsMsgGroup simpleError() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 4);
        if (redirector != null) {
            return (NewsMsgGroup) redirector.redirect((short) 4);
        }
        // Uses the String constructor, which leaves data null. getData still returns an empty
        // list, and isSuccess is false because "-1" is not "0".
        return new NewsMsgGroup("-1");
    }

    public void addOfficialLetter(NewsMsg newsMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, newsMsg);
            return;
        }
        // A null message is ignored rather than inserted.
        if (newsMsg == null) {
            return;
        }
        // Needed because the String constructor leaves data null.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        // Inserts at index 0, so the entry added last ends up first. Adding A then B gives [B,
        // ...existing].
        this.data.add(0, newsMsg);
    }

    public String getAnymore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return StringUtil.nullToEmpty(this.anymore);
    }

    public List<NewsMsg> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        List<NewsMsg> data = this.data;
        // When data is null, a new empty list is returned but not stored, so items added to it are
        // lost. Otherwise the live list is returned and changes go into this group.
        return data == null ? new ArrayList<>() : data;
    }

    public String getRet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(this.ret);
    }

    public boolean isSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // Compares the raw field, so a null ret gives false even though getRet reports it as an
        // empty string.
        return "0".equals(this.ret);
    }

    public void setAnymore(String anymore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, anymore);
            return;
        }
        this.anymore = anymore;
    }

    public NewsMsgGroup(String ret) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(124, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, ret);
            return;
        }
        // Sets only ret. data stays null, and getData and addOfficialLetter handle that case.
        this.ret = ret;
    }
}
