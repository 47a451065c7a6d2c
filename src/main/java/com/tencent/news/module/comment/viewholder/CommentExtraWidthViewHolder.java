/*
 * Holds a comment row's content view, dividers and action view, binds any CommentDataHolder to
 * them, and pairs with a CommentAltBinder. onBindData runs the base CommentViewHolder binding
 * first. When a delegate exists, it then sets divider margins from the delegate's wide-mode flag
 * and widens the content in wide mode if either remote switch is on. Every method first checks
 * PatchRedirectCenter and hands the whole call to any redirector that is returned.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentAltBinder;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.NewsViewStyler;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class CommentExtraWidthViewHolder extends CommentViewHolder {
    public CommentContent commentContent;
    public View topDivider;
    public View bottomDivider;
    public View actionView;

    public CommentExtraWidthViewHolder(View v) {
        super(v);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18827, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, v);
            return;
        }
        // The lookups run only when no redirector took over construction; otherwise these fields
        // remain null.
        commentContent = v.findViewById(ResIds.comment_content);
        topDivider = v.findViewById(ResIds.top_divider);
        bottomDivider = v.findViewById(ResIds.bottom_divider);
        actionView = v.findViewById(ResIds.action_view);
    }

    @Override
    public void onBindData(CommentDataHolder commentDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18827, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, commentDataHolder);
            return;
        }
        // No cast is made here, so any holder subtype is accepted before the margin and width
        // steps.
        super.onBindData(commentDataHolder);

        // the delegate may be absent, in which case only the base binding is done
        final CommentItemInfo info = getCommentDelegate();
        if (info != null) {
            NewsViewStyler.applyMargin(topDivider, info.isWideMode());
            NewsViewStyler.applyMargin(bottomDivider, info.isWideMode());

            // Example: with wide mode on, the detail switch off and the font-style config on, the
            // extra width dimension is applied.
            if (info.isWideMode() && (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled())) {
                commentContent.setExtraWidth(DimenUtils.getDimens(ResourceIds.comment_extra_width));
            }
        }
    }

    @Override
    public BaseCommentBinder createBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18827, (short) 2);
        if (redirector != null) {
            return (BaseCommentBinder) redirector.redirect((short) 2, this);
        }
        // The binder receives this holder's context and its current itemPosition.
        return new CommentAltBinder(getContext3(), itemPosition, 101);
    }
}
