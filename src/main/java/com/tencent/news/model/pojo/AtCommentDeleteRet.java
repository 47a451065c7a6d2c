/*
 * Holds a return value string and a list of AtCommentDeleteRetMsg entries. Both getters first
 * check for a PatchRedirectCenter redirector and otherwise read the fields, with the list created
 * lazily and the string passed through StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AtCommentDeleteRet implements Serializable {
    private static final long serialVersionUID = 23833774353426450L;
    private List<AtCommentDeleteRetMsg> msg;
    private String ret;

    public AtCommentDeleteRet() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18304, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Never returns null on the local path: a missing list is replaced by a stored empty
     * ArrayList, so additions through the returned list persist in this object.
     */
    public List<AtCommentDeleteRetMsg> getAtCommentDeleteRetMsgs() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18304, (short) 3);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 3, (Object) this);
        }
        if (this.msg == null) {
            this.msg = new ArrayList<>();
        }
        return this.msg;
    }

    public String getReturnValue() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18304, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : StringUtil.nullToEmpty(this.ret);
    }
}
