/*
 * Supplies the comment-row style for experiment group A through NewsBehaviorStyle: it finds the
 * title, subtitle and comment TextViews under a root by the expA ids. Text colour and margin
 * depend on both the font size and ClientExpHelper.isVideoAndWeiboListCommentIconStyleTwo(), while
 * text size and background are constant. The flag is queried on each call and not stored. Each
 * method first checks PatchRedirectCenter for a redirector under key 26243, whose method indices
 * differ from those in the legacy styles.
 */
package com.tencent.news.module.comment.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.newslist.behavior.NewsBehaviorStyle;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.remotevalue.ClientExpHelper;

public class CommentBehaviorExpA implements NewsBehaviorStyle {
    public CommentBehaviorExpA() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public TextView getTitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this, root);
        }
        // A null root gives null; a root without the expA id also yields null from findViewById.
        if (root != null) {
            return root.findViewById(ResIds.expATitleId);
        }
        return null;
    }

    @Override
    public TextView getSubtitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 5);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 5, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.expASubtitleId);
        }
        return null;
    }

    @Override
    public TextView getCommentView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 4);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 4, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.expACommentId);
        }
        return null;
    }

    @Override
    public int getTextSizeRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, fontSize);
        }
        // Constant for every size: the normal background id from ResourceIdTable.
        return ResourceIdTable.commentBackgroundNormal;
    }

    @Override
    public int getTextColorRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, fontSize);
        }
        // With the flag off, every size gets the normal colour. With it on,
        // CommentFontHelper.lineSpacing is the threshold: a size equal to it already gets
        // emphasis.
        if (ClientExpHelper.isVideoAndWeiboListCommentIconStyleTwo()) {
            if (fontSize >= CommentFontHelper.lineSpacing) {
                return AttrRes2.commentColorEmphasis;
            } else {
                return AttrRes2.commentColorNormal;
            }
        }
        return AttrRes2.commentColorNormal;
    }

    @Override
    public int getBackgroundRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, fontSize);
        }
        // Constant for every size: the normal colour attr.
        return AttrRes2.commentColorNormal;
    }

    @Override
    public int getMarginRes(int fontSize1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26243, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, fontSize1);
        }
        // With the flag on there are three tiers, tested in order: at or above commentMargin gives
        // commentPaddingEnd, else at or above lineSpacing gives commentPaddingStart, else
        // commentMinWidth. With the flag off the result is commentMinWidth, the same as the lowest
        // tier.
        if (ClientExpHelper.isVideoAndWeiboListCommentIconStyleTwo()) {
            if (fontSize1 >= CommentFontHelper.commentMargin) {
                return CommentFontHelper.commentPaddingEnd;
            } else if (fontSize1 >= CommentFontHelper.lineSpacing) {
                return CommentFontHelper.commentPaddingStart;
            }
            return CommentFontHelper.commentMinWidth;
        }
        return CommentFontHelper.commentMinWidth;
    }
}
