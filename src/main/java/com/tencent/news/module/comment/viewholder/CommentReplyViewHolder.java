/*
 * Comment view holder that inherits all view lookup and binding from CommentViewHolder and only
 * picks CommentSpecialBinder as its binder. A redirector obtained from PatchRedirectCenter, when
 * present, is given the constructor call and overrides the binder that createBinder returns.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentSpecialBinder;

public class CommentReplyViewHolder extends CommentViewHolder {

    public CommentReplyViewHolder(View v) {
        super(v);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18830, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, v);
        }
    }

    @Override
    public BaseCommentBinder createBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18830, (short) 2);
        if (redirector != null) {
            return (BaseCommentBinder) redirector.redirect((short) 2, this);
        }
        // With no redirector, the binder is created from getContext3 and the itemPosition held at
        // the time of this call.
        return new CommentSpecialBinder(getContext3(), itemPosition, 109);
    }
}
