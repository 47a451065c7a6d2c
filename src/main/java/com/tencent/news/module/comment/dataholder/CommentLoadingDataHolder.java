/*
 * Placeholder row for a loading state whose only override is the view type, VIEW_TYPE_LOADING. Its
 * constructor and getViewType each consult PatchRedirectCenter and defer to a redirector when one
 * is returned. Visibility, enablement and getComment come from the base holder.
 */
package com.tencent.news.module.comment.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class CommentLoadingDataHolder extends CommentDataHolder {
    public CommentLoadingDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18513, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18513, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.VIEW_TYPE_LOADING;
    }
}
