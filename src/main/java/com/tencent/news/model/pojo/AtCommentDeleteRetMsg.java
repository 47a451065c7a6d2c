/*
 * Wraps a single return code string, and entries of this type make up the list held by
 * AtCommentDeleteRet. Its constructor and getReturnCode first ask PatchRedirectCenter for a
 * redirector, and getReturnCode otherwise returns retcode passed through StringUtil.nullToEmpty.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class AtCommentDeleteRetMsg implements Serializable {
    private static final long serialVersionUID = -745234304624617450L;
    private String retcode;

    public AtCommentDeleteRetMsg() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18305, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public String getReturnCode() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18305, (short) 2);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 2, (Object) this) : StringUtil.nullToEmpty(this.retcode);
    }
}
