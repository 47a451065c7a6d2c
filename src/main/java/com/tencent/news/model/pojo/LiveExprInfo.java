/*
 * Carries egid, last_set_id and a list of CommentVoteIconItem. LiveDanmuResp.convertForRose copies
 * these into a RoseCommentsList through setEgid, setLastSetId and setRoseVoteIconItems.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.List;

public class LiveExprInfo implements Serializable {
    private static final long serialVersionUID = 3306482160233061186L;
    public String egid;
    public String last_set_id;
    public List<CommentVoteIconItem> list;

    public LiveExprInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32396, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
