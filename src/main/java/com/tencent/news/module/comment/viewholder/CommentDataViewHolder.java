/*
 * Holds a comment row's content view, two dividers and an action view, and binds a
 * CommentSubDataHolder to them. onBindData casts the holder and passes it to bindCommentData. That
 * method runs the base CommentViewHolder binding, then sets divider margins from the delegate's
 * wide-mode flag and, in wide mode, may widen the content. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands it the whole call instead of
 * running its own body.
 */
package com.tencent.news.module.comment.viewholder;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.binder.BaseCommentBinder;
import com.tencent.news.module.comment.binder.CommentDefaultBinder;
import com.tencent.news.module.comment.dataholder.CommentDataHolder;
import com.tencent.news.module.comment.dataholder.CommentSubDataHolder;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.NewsViewStyler;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.view.DimenUtils;

public class CommentDataViewHolder extends CommentViewHolder {
    public CommentContent commentContent;
    public View topDivider;
    public View bottomDivider;
    public View actionView;

    public CommentDataViewHolder(View v) {
        super(v);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18828, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, v);
            return;
        }
        // These views are looked up by id in the item view passed in; when a redirector handled
        // construction above, the lookups do not run and the fields stay null.
        commentContent = v.findViewById(ResIds.comment_content);
        topDivider = v.findViewById(ResIds.top_divider);
        bottomDivider = v.findViewById(ResIds.bottom_divider);
        actionView = v.findViewById(ResIds.action_view);
    }

    @Override
    public void onBindData(CommentDataHolder commentDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18828, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, commentDataHolder);
            return;
        }
        // The cast requires the holder to be a CommentSubDataHolder; any other CommentDataHolder
        // subtype throws ClassCastException here.
        bindCommentData((CommentSubDataHolder) commentDataHolder);
    }

    @Override
    public BaseCommentBinder createBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18828, (short) 3);
        if (redirector != null) {
            return (BaseCommentBinder) redirector.redirect((short) 3, this);
        }
        // The binder gets this holder's context and its itemPosition as they stand when
        // createBinder runs.
        return new CommentDefaultBinder(getContext3(), itemPosition, 100);
    }

    public void bindCommentData(CommentSubDataHolder commentDataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18828, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, commentDataHolder);
            return;
        }
        // This calls the parent's onBindData directly, not this class's override, so binding does
        // not loop back through the cast in onBindData.
        super.onBindData(commentDataHolder);

        // the delegate may be absent, in which case only the base binding is done
        final CommentItemInfo info = getCommentDelegate();
        if (info != null) {
            NewsViewStyler.applyMargin(topDivider, info.isWideMode());
            NewsViewStyler.applyMargin(bottomDivider, info.isWideMode());

            // Extra width needs wide mode plus at least one of the two remote switches; for
            // example, wide mode with both switches off leaves the content width untouched.
            if (info.isWideMode() && (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled())) {
                commentContent.setExtraWidth(DimenUtils.getDimens(ResourceIds.comment_extra_width));
            }
        }
    }
}
