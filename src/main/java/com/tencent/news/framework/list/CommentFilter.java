/*
 * Predicate that keeps list Items carrying a given Comment, shaped as an RxJava Func1 so it can be
 * passed where a filter function is expected. call casts its argument to Item and defers to
 * matchesComment, which compares the item's comment data with the stored comment through the
 * static isSameComment. Every method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands the call over and skips its own body.
 */
package com.tencent.news.framework.list;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Func1;

public class CommentFilter implements Func1 {

    public Comment comment;

    public CommentFilter(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25906, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comment);
            return;
        }
        this.comment = comment;
    }

    @Override
    public Object call(Object uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25906, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this, uiData);
        }
        return matchesComment((Item) uiData);
    }

    /**
     * Non-comment items return false before getCommentData is read, because the && short-circuits.
     */
    public Boolean matchesComment(Item uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25906, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, uiData);
        }
        return uiData.isCommentDataType() && isSameComment(uiData.getCommentData(), comment);
    }

    /**
     * Returns false if either argument is null, even though both are annotated non-null; otherwise
     * both the comment ids and the reply ids must pass StringUtil.isEqualNonEmpty.
     */
    public static boolean isSameComment(@NonNull Comment src, @NonNull Comment dst) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25906, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, src, dst);
        }
        return src != null && dst != null
                && StringUtil.isEqualNonEmpty(src.getCommentID(), dst.getCommentID())
                && StringUtil.isEqualNonEmpty(src.getReplyId(), dst.getReplyId());
    }
}
