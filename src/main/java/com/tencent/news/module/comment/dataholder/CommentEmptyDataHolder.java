/*
 * List row for an empty comment state: its view type is the VIEW_TYPE_EMPTY constant, and it
 * reports itself as not visible. Each method hands off to a patch redirector when
 * PatchRedirectCenter returns one, after the base constructor's own check has run.
 */
package com.tencent.news.module.comment.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class CommentEmptyDataHolder extends CommentDataHolder {
    public CommentEmptyDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18511, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18511, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.VIEW_TYPE_EMPTY;
    }

    @Override
    public boolean isVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18511, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Reports the row as hidden on the local path.
        return false;
    }
}
