/*
 * Reply list for the vertical video comment detail view that creates its comment helper as a
 * ShortVideoCommentPanel with the page type "half_replylist". All three constructors go straight
 * to the parent constructor and then check for a redirector.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeReplyListView;

public class VerticalVideoDetailReplyListView extends KkVideoDetailDarkModeReplyListView {
    public VerticalVideoDetailReplyListView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2379, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public VerticalVideoDetailReplyListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2379, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public VerticalVideoDetailReplyListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2379, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    @Override
    public void initCommentListHelper() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2379, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else if (this.mCommentListHelper == null) {
            this.mCommentListHelper = new ShortVideoCommentPanel(getContext(), 6, "half_replylist");
        }
    }
}
