/*
 * Standard comment row that reports it is not loading. Unlike its sibling holders, it takes its
 * view type from NewsListResourceIds.VIEW_TYPE_COMMENT rather than CommentListStrings. The
 * constructor, getViewType and isLoading each defer to a patch redirector when PatchRedirectCenter
 * returns one.
 */
package com.tencent.news.module.comment.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.news.list.NewsListResourceIds;

public class CommentNormalDataHolder extends CommentDataHolder {
    public CommentNormalDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18499, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18499, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        // The only holder here whose view type constant comes from NewsListResourceIds.
        return NewsListResourceIds.VIEW_TYPE_COMMENT;
    }

    @Override
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18499, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
