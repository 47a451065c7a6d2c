/*
 * Func1 predicate matching comment-weibo Items whose first comment carries the same request id as
 * the stored Comment. call casts its argument to Item and returns matchesRequestId's result, and
 * each method defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.text.StringUtil;

import rx.functions.Func1;

public class RequestIdFilter implements Func1 {
    public Comment comment;

    public RequestIdFilter(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25907, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, comment);
            return;
        }
        this.comment = comment;
    }

    @Override
    public Object call(Object uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25907, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, uiData);
        }
        return matchesRequestId((Item) uiData);
    }

    public Boolean matchesRequestId(Item uiData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25907, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, uiData);
        }
        // isCommentWeiBo is checked first, so getFirstComment is read only on comment-weibo items.
        // The stored comment must already be set at that point, because its request id is read for
        // every such item.
        return uiData.isCommentWeiBo()
                && StringUtil.isEqualNonEmpty(uiData.getFirstComment().getRequestId(), comment.getRequestId());
    }
}
