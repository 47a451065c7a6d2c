/*
 * Title bar for a comment reply screen that extends TitleBarType1 with a complaint entry made of
 * an icon and a text. Both views are coloured through SkinHelper and share one click listener.
 * addContentView builds them, so setComplaintClickListener relies on it having run first. Each
 * method consults PatchRedirectCenter under id 18707. The constructors do so after super and have
 * no body to skip.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListLayouts;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.titlebar.TitleBarType1;

public class CommentReplyTitleBar extends TitleBarType1 {
    private IconFontView mComplaintIcon;
    private TextView mComplaintText;

    public CommentReplyTitleBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18707, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * The complaint entry (icon and word) is added on the bar's right after super builds the title;
     * its views do not exist before this call.
     */
    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18707, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.addContentView();
        // The complaint layout is added through the parent bar's view helper, and its two children
        // are looked up in the returned view.
        View view = this.mCreateViewHelper.addInflatedView(CommentListLayouts.complaintLayout);
        this.mComplaintIcon = (IconFontView) view.findViewById(ResIds.complaintIcon);
        this.mComplaintText = (TextView) view.findViewById(ResIds.complaintText);
        SkinHelper.setTextColorRes(this.mComplaintIcon, AttrRes2.primaryTextColor);
        SkinHelper.setTextColorRes(this.mComplaintText, AttrRes2.primaryTextColor);
    }

    public void setComplaintClickListener(View.OnClickListener onClickListener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18707, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, onClickListener);
            return;
        }
        // A null listener is ignored, so any earlier listener stays in place. The same listener
        // goes to both the icon and the text, so a tap on either does the same thing.
        if (onClickListener != null) {
            this.mComplaintIcon.setOnClickListener(onClickListener);
            this.mComplaintText.setOnClickListener(onClickListener);
        }
    }

    public CommentReplyTitleBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18707, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public CommentReplyTitleBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18707, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
