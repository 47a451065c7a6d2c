/*
 * Reply row in the comment list, differing from the base holder only in returning VIEW_TYPE_REPLY
 * from getViewType. Both its constructor and getViewType hand off to a patch redirector whenever
 * PatchRedirectCenter returns one, after the base constructor's own redirect check.
 */
package com.tencent.news.module.comment.dataholder;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.pojo.CommentGroup;

public class CommentReplyDataHolder extends CommentDataHolder {
    public CommentReplyDataHolder(CommentGroup commentGroup) {
        super(commentGroup);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18501, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, commentGroup);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18501, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.VIEW_TYPE_REPLY;
    }
}
