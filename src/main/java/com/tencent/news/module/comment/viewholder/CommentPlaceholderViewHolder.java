/*
 * View holder that adds nothing to CommentViewHolder except its binder choice: createBinder
 * returns a ReplyMoreBinder. When PatchRedirectCenter supplies a redirector, that redirector
 * receives the constructor call and returns the binder in place of the default.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.ReplyMoreBinder;

public class CommentPlaceholderViewHolder extends CommentViewHolder {
    public CommentPlaceholderViewHolder(View v) {
        super(v);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18829, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, v);
        }
    }

    @Override
    public BaseCommentBinder createBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18829, (short) 2);
        if (redirector != null) {
            return (BaseCommentBinder) redirector.redirect((short) 2, this);
        }
        // The new binder gets the context from getContext3 and the holder's itemPosition as it
        // stands at the moment createBinder runs.
        return new ReplyMoreBinder(getContext3(), itemPosition, 110);
    }
}
