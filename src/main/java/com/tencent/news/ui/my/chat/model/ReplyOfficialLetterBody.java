/*
 * Packages a reply to an official letter as a ruid value plus a list of OfficialLetterSubItem
 * entries. The constructor first asks the redirect center for a redirector and lets it handle
 * construction when one exists.
 */
package com.tencent.news.ui.my.chat.model;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.msg.model.OfficialLetterSubItem;

import java.io.Serializable;
import java.util.List;

public class ReplyOfficialLetterBody implements Serializable {
    private static final long serialVersionUID = 4006457322917777374L;

    public List<OfficialLetterSubItem> msg;
    public String ruid;

    public ReplyOfficialLetterBody(String ruid, List<OfficialLetterSubItem> msg) {
        // On the redirected path the early return skips the assignments below, so ruid and msg
        // stay null unless the redirector sets them.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(208, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ruid, msg);
            return;
        }
        this.ruid = ruid;
        this.msg = msg;
    }
}
