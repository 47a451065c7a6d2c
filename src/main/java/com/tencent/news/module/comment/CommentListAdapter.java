/*
 * Builds the view holder for each row type of a comment list. createViewHolder compares the view
 * type against a fixed series of layout ids. For the first match it inflates that layout and wraps
 * it in the matching holder class. The ad factory fetched in the constructor is consulted partway
 * down the series, and any type nobody claims goes to the parent adapter. The view type itself is
 * the layout resource that gets inflated, so a row's type and its layout id must be the same
 * value.
 */
package com.tencent.news.module.comment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.module.comment.viewholder.CommentActivityViewHolder;
import com.tencent.news.module.comment.viewholder.CommentDataViewHolder;
import com.tencent.news.module.comment.viewholder.CommentExtraWidthViewHolder;
import com.tencent.news.module.comment.viewholder.CommentGuidePluralViewHolder;
import com.tencent.news.module.comment.viewholder.CommentGuideSingleViewHolder;
import com.tencent.news.module.comment.viewholder.CommentImageViewHolder;
import com.tencent.news.module.comment.viewholder.CommentPlaceholderViewHolder;
import com.tencent.news.module.comment.viewholder.CommentQuoteViewHolder;
import com.tencent.news.module.comment.viewholder.CommentRelativeViewHolder;
import com.tencent.news.module.comment.viewholder.CommentReplyViewHolder;
import com.tencent.news.module.comment.viewholder.CommentStyleOneViewHolder;
import com.tencent.news.module.comment.viewholder.CommentStyleThreeViewHolder;
import com.tencent.news.module.comment.viewholder.CommentStyleTwoViewHolder;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.tad.business.ui.comment.AdCommentViewFactory;

public class CommentListAdapter extends ListFrameworkAdapter {

    /**
     * Ad row factory from the service registry, read by createViewHolder; it stays null when a
     * redirector takes over the constructor's call, since that path returns before the lookup.
     */
    public AdCommentViewFactory adCommentService;

    public CommentListAdapter() {
        // When a redirector is registered for this class and method index, it receives the call
        // and the normal body is skipped; every method in this file starts with the same check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18350, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The ad factory may be absent; the lookup in createViewHolder checks for null before
        // using it.
        adCommentService = Services.get(AdCommentViewFactory.class);
    }

    @Override
    public @NonNull
    BaseViewHolder createViewHolder(BaseRecyclerAdapter baseRecyclerAdapter, @NonNull ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18350, (short) 2);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 2, new Object[]{this, baseRecyclerAdapter, parent, Integer.valueOf(viewType)});
        }
        // Each test passes viewType to inflateFromGroup as the layout to inflate, so the branch
        // that matches decides both the layout and the holder built on it.
        if (viewType == CommentListStrings.commentRelativeLayout) {
            return new CommentRelativeViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentImageLayout) {
            return new CommentImageViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentReplyLayout) {
            return new CommentReplyViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentPlaceholderLayout) {
            return new CommentPlaceholderViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentQuoteLayout) {
            return new CommentQuoteViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentDataLayout) {
            return new CommentDataViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentExtraWidthLayout) {
            return new CommentExtraWidthViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        // The ad check sits between the plain comment layouts and the styled ones. A type equal to
        // one of the seven layouts above never reaches the ad factory, while any type the factory
        // claims is taken before the style, activity and guide layouts below are compared.
        if (adCommentService != null && adCommentService.isCommentAd(viewType)) {
            return adCommentService.createViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType), viewType);
        }
        if (viewType == CommentListStrings.commentStyleTwoLayout) {
            return new CommentStyleTwoViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        // Unlike its neighbours, this layout id comes from the news list resources rather than the
        // comment list strings.
        if (viewType == NewsListResourceIds.commentStyleOneLayout) {
            return new CommentStyleOneViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentActivityLayout) {
            return new CommentActivityViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentGuideSingleLayout) {
            return new CommentGuideSingleViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentGuidePluralLayout) {
            return new CommentGuidePluralViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        if (viewType == CommentListStrings.commentStyleThreeLayout) {
            return new CommentStyleThreeViewHolder(BaseListAdapter.inflateFromGroup(parent, viewType));
        }
        // Types matched by no check above fall back to the parent adapter's own holder creation.
        return super.createViewHolder(baseRecyclerAdapter, parent, viewType);
    }


};
