/*
 * Specialises the shared comment-detail base view by supplying its own layout id, like-list view
 * and reply-list presenter, and it keeps a typed handle to that reply list. Most public methods
 * forward to the handle: requests, state, showing and hiding replies, the observable lifecycle and
 * the publish helpers. With no handle they do nothing or return null. hideReply also resets the
 * inherited pager, like list, header and channel bar, and setVideoDetailTheme recolours the
 * channel bar. Every method first asks PatchRedirectCenter for a redirector under this class's id
 * and its own index; when one is returned, the call is handed to it and the local body is skipped.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListStrings;
import com.tencent.news.module.comment.like.CommentLikeListView;
import com.tencent.news.module.comment.manager.CommentListener;
import com.tencent.news.module.comment.utils.CommentActionHelper;
import com.tencent.news.module.comment.view.AbsCommentDetailView;
import com.tencent.news.module.comment.view.CommentPresenter;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.pullrefresh.PullRefreshListView;
import com.tencent.news.ui.view.PullToRefreshFrameLayout;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

public class KkVideoDetailDarkModeCommentDetailView extends AbsCommentDetailView {
    /**
     * Typed reference to the inherited reply-list content view. It stays null when the
     * three-argument constructor is redirected, which is why every forwarding method below checks
     * it before use.
     */
    public KkVideoDetailDarkModeReplyListView mBridgeView;

    public KkVideoDetailDarkModeCommentDetailView(Context context) {
        // Delegates to the two-argument constructor, so the whole construction chain has already
        // run before this redirector check happens.
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public KkVideoDetailDarkModeCommentDetailView(Context context, AttributeSet attributeSet) {
        // Passes a default style of 0 to the three-argument constructor, where the real setup
        // happens.
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public KkVideoDetailDarkModeCommentDetailView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 3);
        if (redirector != null) {
            // Returning here skips the assignment below, so mBridgeView stays null for the
            // object's whole life.
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // The cast throws ClassCastException unless the inherited reply-list view is a
        // KkVideoDetailDarkModeReplyListView, which is the type getCommentReplyList creates.
        this.mBridgeView = (KkVideoDetailDarkModeReplyListView) this.mReplyListContentView;
    }

    /**
     * Returns an attribute resource id rather than a colour value; setVideoDetailTheme hands it to
     * SkinUtil.setBackgroundColor.
     */
    private int getListBackGroundColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return com.tencent.news.res.AttrRes2.attrGroup13;
    }

    @Override // com.tencent.news.module.comment.view.AbsCommentDetailView
    public CommentLikeListView getCommentLikeListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 6);
        if (redirector != null) {
            return (CommentLikeListView) redirector.redirect((short) 6, this);
        }
        CommentLikeListView commentLikeListView = new CommentLikeListView(getContext());
        commentLikeListView.init(ThemeSettingsHelper.getInstance(), true);
        return commentLikeListView;
    }

    @Override // com.tencent.news.module.comment.view.AbsCommentDetailView
    public CommentPresenter getCommentReplyList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 5);
        if (redirector != null) {
            return (CommentPresenter) redirector.redirect((short) 5, this);
        }
        return new KkVideoDetailDarkModeReplyListView(getContext());
    }

    @Override // com.tencent.news.module.comment.view.AbsCommentDetailView
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return CommentListStrings.comment_detail_view;
    }

    /**
     * Returns the panel to its closed state. The reply list hides itself, the like list is marked
     * unloaded and cleared, the pager goes back to page 0, and the header and channel bar are set
     * to GONE (8). Each step is skipped for a null view, so this can run before those views exist.
     */
    public void hideReply() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.hideReply();
        }
        // With the flag cleared, the like list counts as not loaded the next time the panel is
        // shown.
        this.mLikeListLoaded = false;
        ViewPager viewPager = this.mViewPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        CommentLikeListView commentLikeListView = this.mCommentLikeListView;
        if (commentLikeListView != null) {
            commentLikeListView.clear();
        }
        LinearLayout linearLayout = this.mCommentDetailHeader;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        FrameLayout frameLayout = this.mChannelBar;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
    }

    /**
     * Only the reply list is torn down here; the like list, pager and header are not touched.
     */
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.onDestroy();
        }
    }

    /**
     * Forwards a request with two empty string arguments. Nothing is sent when mBridgeView is
     * null.
     */
    public void sendDataRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.sendDataRequest("", "");
        }
    }

    /**
     * Only the channel bar is recoloured, and the call has no effect when it is null.
     */
    public void setVideoDetailTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        FrameLayout frameLayout = this.mChannelBar;
        if (frameLayout != null) {
            SkinUtil.setBackgroundColor(frameLayout, getListBackGroundColor());
        }
    }

    /**
     * Passes the state code to the reply list unchanged.
     */
    public void showState(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, i);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.showState(i);
        }
    }

    /**
     * setShowTop(true) runs before the reply list receives the intent, and it runs even when
     * mBridgeView is null.
     */
    public void startShowReply(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, intent);
            return;
        }
        setShowTop(true);
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.startShowReply(intent);
        }
    }

    /**
     * Forwards to the reply list's method of the same name; with a null mBridgeView no observable
     * is created.
     */
    public void createObservable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.createObservable();
        }
    }

    /**
     * Counterpart of createObservable, forwarded the same way; it does nothing when mBridgeView is
     * null.
     */
    public void destroyObservable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            kkVideoDetailDarkModeReplyListView.destroyObservable();
        }
    }

    /**
     * Returns null rather than a default helper when mBridgeView is null, so callers have to check
     * the result.
     */
    public CommentActionHelper getCommentListHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 15);
        if (redirector != null) {
            return (CommentActionHelper) redirector.redirect((short) 15, this);
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            return kkVideoDetailDarkModeReplyListView.getCommentListHelper();
        }
        return null;
    }

    /**
     * Reads the reply list's mPublishManagerCallback field directly. The result is whatever the
     * field holds at call time, which may itself be null.
     */
    public CommentListener getPublishManagerCallback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 16);
        if (redirector != null) {
            return (CommentListener) redirector.redirect((short) 16, this);
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            return kkVideoDetailDarkModeReplyListView.mPublishManagerCallback;
        }
        return null;
    }

    /**
     * Delegates intent building to the reply list and returns null when there is none.
     */
    public Intent createPublishIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 17);
        if (redirector != null) {
            return (Intent) redirector.redirect((short) 17, this);
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            return kkVideoDetailDarkModeReplyListView.createPublishIntent();
        }
        return null;
    }

    /**
     * Casts the reply list to PullToRefreshFrameLayout to reach its list view. The cast throws
     * ClassCastException if the reply list is not of that type.
     */
    public PullRefreshListView getPullToRefreshListView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18288, (short) 18);
        if (redirector != null) {
            return (PullRefreshListView) redirector.redirect((short) 18, this);
        }
        KkVideoDetailDarkModeReplyListView kkVideoDetailDarkModeReplyListView = this.mBridgeView;
        if (kkVideoDetailDarkModeReplyListView != null) {
            return ((PullToRefreshFrameLayout) kkVideoDetailDarkModeReplyListView).getPullToRefreshListView();
        }
        return null;
    }
}
