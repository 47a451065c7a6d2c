/*
 * Shows a state placeholder item in the comment list through a CommentStateItemView.
 * setOperatorHandler takes the retry listener from the handler's item click listener and the sofa
 * listener from its long-click listener. The sofa listener and the handler reach the state view at
 * once if it exists, while the retry listener is stored and handed to the view only during
 * bindData. findViews must run before bindData, since bindData calls the state view without a null
 * check.
 */
package com.tencent.news.module.comment.binder;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.CommentItemInfo;
import com.tencent.news.module.comment.pojo.CommentGroup;
import com.tencent.news.module.webdetails.CommentStateItemView;

/**
 * 评论状态Binder
 */
public class CommentStateBinder extends BaseCommentBinder {
    /**
     * Kept between calls so that each bindData can reattach it to the state view; it stays null
     * until an operator handler is set.
     */
    public View.OnClickListener retryClickListener;
    public View.OnClickListener sofaClickListener;
    public CommentStateItemView stateView;

    public CommentStateBinder(Context context, int viewType, int position) {
        super(context, viewType, position);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, context, Integer.valueOf(viewType), Integer.valueOf(position)});
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return CommentListStrings.stateLayout;
    }

    @Override
    public void setOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, operatorHandler);
            return;
        }
        super.setOperatorHandler(operatorHandler);
        // A null handler reaches only the base class, and the listeners already stored stay in
        // place.
        if (operatorHandler != null) {
            setRetryListener(operatorHandler.getItemClickListener());
            // The long-click listener is stored as a View.OnClickListener and used as the sofa
            // click listener.
            setSofaListener(operatorHandler.getLongClickListener());
            applyOperatorHandler(operatorHandler);
        }
    }

    @Override
    public void bindData(CommentGroup data, int viewType, String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, data, Integer.valueOf(viewType), type});
            return;
        }
        super.bindData(data, viewType, type);
        // Only the first comment's placeholder state is shown; a null group, null or empty array
        // or null first element skips this.
        if (data != null && data.getComments() != null && data.getComments().length > 0 && data.getComments()[0] != null) {
            stateView.setRetryClickListener(retryClickListener);
            stateView.showState(data.getComments()[0].mStatePlaceHolder, position);
        }
        // The theme is applied even when no placeholder was shown, which needs stateView to be set
        // by findViews.
        stateView.applyTheme();
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // The cast assumes the view under stateViewId in the layout is a CommentStateItemView.
        stateView = (CommentStateItemView) view.findViewById(CommentListIds.stateViewId);
    }


    public final void applyOperatorHandler(CommentItemInfo operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, operatorHandler);
            return;
        }
        // If the handler arrives before findViews, stateView is still null and the handler never
        // reaches it, unless setOperatorHandler is called again later.
        if (stateView != null) {
            stateView.setOperatorHandler(operatorHandler);
        }
    }

    public final void setRetryListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, listener);
            return;
        }
        this.retryClickListener = listener;
    }

    public final void setSofaListener(View.OnClickListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18398, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listener);
            return;
        }
        this.sofaClickListener = listener;
        // This is the same null case as applyOperatorHandler: the sofa listener is saved but
        // reaches only a view that already exists.
        if (stateView != null) {
            stateView.setSofaClickListener(this.sofaClickListener);
        }
    }
}
