/*
 * Supplies the compact comment-row style: it finds the title, subtitle and comment TextViews under
 * a root by the compact ids, and maps a font size onto resource ids by comparing it with
 * CommentFontHelper thresholds. No state is kept, so the view getters and the size getters can be
 * called in any order and repeated freely. Each method first checks PatchRedirectCenter for a
 * redirector under key 26242 and returns its result when one exists. The class follows the same
 * LegacyBehaviorStyle shape as the default style but uses its own ids and thresholds.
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

public class CommentBehaviorCompact implements LegacyBehaviorStyle {

    public CommentBehaviorCompact() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public TextView getTitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 8);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 8, this, root);
        }
        // A null root gives null, and so does a root without this id, so callers must handle a
        // missing TextView.
        if (root != null) {
            return root.findViewById(ResIds.compactTitleId);
        }
        return null;
    }

    @Override
    public TextView getSubtitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 7);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 7, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.compactSubtitleId);
        }
        return null;
    }

    @Override
    public TextView getCommentView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.compactCommentId);
        }
        return null;
    }

    @Override
    public int getTextColorRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, fontSize);
        }
        // A size equal to fontSizeLarge already counts as large and gets the highlight colour
        // attr, and any smaller size gets the normal one.
        if (fontSize >= CommentFontHelper.fontSizeLarge) {
            return AttrRes2.commentColorHighlight;
        }
        return AttrRes2.commentColorNormal;
    }

    @Override
    public int getBackgroundRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, fontSize);
        }
        // The tiers are tested in order and the first one reached wins: a size meeting
        // fontSizeSmall gets the high background even if it also meets fontSizeLarge, and only
        // sizes below fontSizeSmall reach the second test.
        if (fontSize >= CommentFontHelper.fontSizeSmall) {
            return ResourceIdTable.commentBackgroundHigh;
        } else if (fontSize >= CommentFontHelper.fontSizeLarge) {
            return ResourceIdTable.commentBackgroundMedium;
        } else {
            return ResourceIdTable.commentBackgroundNormal;
        }
    }

    @Override
    public int getMarginRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, fontSize);
        }
        // Uses the same threshold and returns the same two attr ids as getTextColorRes, so for any
        // size both getters give the same value.
        if (fontSize >= CommentFontHelper.fontSizeLarge) {
            return AttrRes2.commentColorHighlight;
        }
        return AttrRes2.commentColorNormal;
    }

    @Override
    public int getTextSizeRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26242, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, fontSize);
        }
        // Without a redirector this returns 0 for every size, not a resource id.
        return 0;
    }
}
