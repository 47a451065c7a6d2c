/*
 * Row for the hot comment section, identified by VIEW_TYPE_HOT, that turns off visibility,
 * enablement and loading on its local path. Each method first checks PatchRedirectCenter and
 * returns a redirector's result when one is given. Overriding isEnabled with the same false as the
 * base gives this class its own redirect check for that call.
 */
package com.tencent.news.module.comment.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class CommentHotDataHolder extends CommentDataHolder {
    public CommentHotDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18506, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18506, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.VIEW_TYPE_HOT;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18506, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18506, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Same value as the base class; this override differs only in which redirector it
        // consults.
        return false;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18506, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Hot rows do not report loading on the local path.
        return false;
    }
}
