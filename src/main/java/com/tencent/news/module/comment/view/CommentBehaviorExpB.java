/*
 * Supplies the comment-row style for experiment group B through NewsBehaviorStyle, finding the
 * title, subtitle and comment TextViews under a root by the expB ids. Text size, text colour and
 * background first check ClientExpHelper.isWeiboOwnCommentThresholdSet() and give their lowest
 * value when it is false. When it is true, text size compares the size with CommentFontHelper
 * fields, and colour and background compare it with a limit from RemoteConfigValues read on each
 * call. Margin is 0 unless redirected. Each method first checks PatchRedirectCenter under key
 * 26244.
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
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

public class CommentBehaviorExpB implements NewsBehaviorStyle {

    public CommentBehaviorExpB() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public TextView getTitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 6);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 6, this, root);
        }
        // A null root gives null, and so does a missing expB id.
        if (root != null) {
            return root.findViewById(ResIds.expBTitleId);
        }
        return null;
    }

    @Override
    public TextView getSubtitleView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 5);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 5, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.expBSubtitleId);
        }
        return null;
    }

    @Override
    public TextView getCommentView(View root) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 4);
        if (redirector != null) {
            return (TextView) redirector.redirect((short) 4, this, root);
        }
        if (root != null) {
            return root.findViewById(ResIds.expBCommentId);
        }
        return null;
    }

    @Override
    public int getTextSizeRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, fontSize);
        }
        // Gate: while no threshold is set, the size is ignored and the normal background id is
        // returned.
        if (!ClientExpHelper.isWeiboOwnCommentThresholdSet()) {
            return ResourceIdTable.commentBackgroundNormal;
        }

        // The high tier needs both the ThresholdOne flag and a size at or above commentSpacing.
        // With that flag off, even a large size falls through to the commentMarginTop test and can
        // reach no more than the medium id.
        if (ClientExpHelper.isWeiboOwnCommentThresholdOne() && fontSize >= CommentFontHelper.commentSpacing) {
            return ResourceIdTable.commentBackgroundHigh;
        } else if (fontSize >= CommentFontHelper.commentMarginTop) {
            return ResourceIdTable.commentBackgroundMedium;
        } else {
            return ResourceIdTable.commentBackgroundNormal;
        }
    }

    @Override
    public int getTextColorRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, fontSize);
        }
        if (!ClientExpHelper.isWeiboOwnCommentThresholdSet()) {
            return AttrRes2.commentColorNormal;
        }

        // The limit is read from remote config on each call, so a changed value applies at once. A
        // size equal to the limit counts as reaching it.
        if (fontSize >= RemoteConfigValues.getWeiBoHotCommentLimitValue()) {
            return AttrRes2.commentColorHighlight;
        } else {
            return AttrRes2.commentColorNormal;
        }
    }

    @Override
    public int getBackgroundRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, fontSize);
        }
        if (!ClientExpHelper.isWeiboOwnCommentThresholdSet()) {
            return AttrRes2.commentColorNormal;
        }

        // Same gate, limit and attr ids as getTextColorRes, so text colour and background switch
        // at the same size.
        if (fontSize >= RemoteConfigValues.getWeiBoHotCommentLimitValue()) {
            return AttrRes2.commentColorHighlight;
        } else {
            return AttrRes2.commentColorNormal;
        }
    }

    @Override
    public int getMarginRes(int fontSize) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26244, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, fontSize);
        }
        // Returns 0 for every size when no redirector handles the call.
        return 0;
    }
}
