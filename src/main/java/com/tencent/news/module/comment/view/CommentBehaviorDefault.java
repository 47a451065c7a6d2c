/*
 * Supplies the default comment-row style: it finds the title, subtitle and comment TextViews under
 * a root by the default ids, and turns a font size into values by comparing it with
 * CommentFontHelper thresholds. Text size uses three tiers, text colour uses two, and background
 * and margin ignore the size. No state is kept between calls. Each method first checks
 * PatchRedirectCenter for a redirector under key 26241 and returns its result when one exists.
 */
package com.tencent.news.module.comment.view;

import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.newslist.behavior.LegacyBehaviorStyle;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;

public class CommentBehaviorDefault implements LegacyBehaviorStyle {
    public CommentBehaviorDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public TextView getTitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 8);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 8, this, root);
        }
        // A null root gives null rather than a lookup; the same rule holds for the subtitle and
        // comment getters.
        if (root != null) {
            return root.findViewById(ResIds.defaultTitleId);
        }
        return null;
    }

    @Override
    public TextView getSubtitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.defaultSubtitleId);
        }
        return null;
    }

    @Override
    public TextView getCommentView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.defaultCommentId);
        }
        return null;
    }

    @Override
    public int getTextSizeRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, fontSize);
        }
        // Three tiers, tested in order: at or above fontSizeSmall gives commentPaddingEnd, else at
        // or above fontSizeLarge gives commentPaddingStart, else commentMinWidth. The returned
        // ints are CommentFontHelper fields, not lookups in a resource table.
        if (fontSize >= CommentFontHelper.fontSizeSmall) {
            return CommentFontHelper.commentPaddingEnd;
        } else if (fontSize >= CommentFontHelper.fontSizeLarge) {
            return CommentFontHelper.commentPaddingStart;
        } else {
            return CommentFontHelper.commentMinWidth;
        }
    }

    @Override
    public int getTextColorRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, fontSize);
        }
        // Two tiers: sizes at or above fontSizeLarge get the emphasis colour attr, all smaller
        // sizes get the normal one.
        if (fontSize >= CommentFontHelper.fontSizeLarge) {
            return AttrRes2.commentColorEmphasis;
        }
        return AttrRes2.commentColorNormal;
    }

    @Override
    public int getBackgroundRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, fontSize);
        }
        // The size is ignored, so every caller gets the normal background.
        return ResourceIdTable.commentBackgroundNormal;
    }

    @Override
    public int getMarginRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26241, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, fontSize);
        }
        // The size is ignored; the result is the same attr that getTextColorRes returns for small
        // sizes.
        return AttrRes2.commentColorNormal;
    }
}
