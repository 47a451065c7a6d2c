/*
 * Holds one page of third-level replies: a count, a list of Comment objects and a continuation
 * marker kept in bnext. Every method first asks PatchRedirectCenter for a redirector keyed by
 * class id 18323 and a per-method index. When one is returned, the call and its arguments go to it
 * and the local body is skipped. Otherwise the getters read the fields directly, with the list
 * created on demand and the marker trimmed on read.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReplyThirdComments implements Serializable {
    private static final long serialVersionUID = 2766959926411134673L;
    private int count;
    /**
     * Can stay null until getReply_list or setReply_list touches it.
     */
    private List<Comment> reply_list;
    private String bnext;

    public ReplyThirdComments() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public int getCount() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 2);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 2, (Object) this)).intValue() : this.count;
    }

    public List<Comment> getReply_list() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 4);
        if (iPatchRedirector != null) {
            return (List) iPatchRedirector.redirect((short) 4, (Object) this);
        }
        // The new empty list is stored in the field. A caller that adds to the returned list
        // therefore changes this object, and later calls return that same list.
        if (this.reply_list == null) {
            this.reply_list = new ArrayList();
        }
        return this.reply_list;
    }

    /**
     * Returns the bnext text, not a boolean. The value goes through StringUtil.emptyIfNull and is
     * then trimmed, so a stored " 1 " comes back as "1".
     */
    public String hasNext() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 6);
        return iPatchRedirector != null ? (String) iPatchRedirector.redirect((short) 6, (Object) this) : StringUtil.emptyIfNull(this.bnext).trim();
    }

    public void setBnext(String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, str);
        } else {
            // Stored exactly as given; trimming happens only when hasNext reads it.
            this.bnext = str;
        }
    }

    public void setCount(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this, Integer.valueOf(i));
        } else {
            this.count = i;
        }
    }

    public void setReply_list(List<Comment> list) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(18323, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, list);
        } else {
            this.reply_list = list;
        }
    }
}
