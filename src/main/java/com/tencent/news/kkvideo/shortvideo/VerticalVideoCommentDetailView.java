/*
 * Comment detail view for vertical video that swaps in its own layout, reply list and like list,
 * and turns off the host's slide-out gesture while the like tab is shown. Each override first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it instead of
 * running its own body. getCommentLikeListView and setVideoDetailTheme share mLikeListBridge, so
 * the like list gets the video detail theme both when it is created and whenever the theme is
 * applied later. onPageSelected and onDetachedFromWindow both go through disableSlidePage, and
 * detaching always turns sliding back on.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.shortvideo.ShortVideoLayouts;
import com.tencent.news.kkvideo.detail.comment.KkVideoDetailDarkModeCommentDetailView;
import com.tencent.news.module.comment.like.CommentLikeListView;
import com.tencent.news.module.comment.view.ReplyDetailTabItem;
import com.tencent.news.module.comment.view.CommentPresenter;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.ui.slidingout.SlidingControl;

public class VerticalVideoCommentDetailView extends KkVideoDetailDarkModeCommentDetailView {

    /**
     * The latest like list handed out; null until getCommentLikeListView runs, which is why
     * setVideoDetailTheme checks it before theming.
     */
    private CommentLikeListView mLikeListBridge;

    /**
     * Chains to the two-argument and then the three-argument constructor, so the three-argument
     * body runs first and each constructor's redirector check runs in turn on the way back.
     */
    public VerticalVideoCommentDetailView(Context context) {
        this(context, null);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    @Override
    public int getLayoutResId() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 4);
        return iPatchRedirector != null ? ((Integer) iPatchRedirector.redirect((short) 4, (Object) this)).intValue() : ShortVideoLayouts.commentDetailLayout;
    }

    @Override
    public CommentPresenter getCommentReplyList() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 5);
        return iPatchRedirector != null ? (CommentPresenter) iPatchRedirector.redirect((short) 5, (Object) this) : new VerticalVideoDetailReplyListView(getContext());
    }

    @Override
    public CommentLikeListView getCommentLikeListView() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 6);
        if (iPatchRedirector != null) {
            return (CommentLikeListView) iPatchRedirector.redirect((short) 6, (Object) this);
        }
        // A new list is built on every call and replaces the stored one, so only the most recent
        // list is themed by later setVideoDetailTheme calls.
        this.mLikeListBridge = new CommentLikeListView(getContext());
        this.mLikeListBridge.init(ThemeSettingsHelper.getInstance(), true);
        // Runs after the field is assigned so that the new list is themed along with the rest of
        // the view.
        setVideoDetailTheme();
        return this.mLikeListBridge;
    }

    @Override
    public void setVideoDetailTheme() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this);
            return;
        }
        super.setVideoDetailTheme();
        if (this.mLikeListBridge != null) {
            this.mLikeListBridge.setVideoDetailTheme();
        }
    }

    @Override
    public void onPageSelected(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, i);
            return;
        }
        super.onPageSelected(i);
        // Sliding is disabled only while the tab id at this position equals the like tab, and is
        // enabled again when any other tab is selected.
        disableSlidePage(ReplyDetailTabItem.LIKE_TAB.equals(getTadId(i)));
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        super.onDetachedFromWindow();
        // Turns sliding back on so that a view removed while the like tab is showing does not
        // leave the host unable to slide.
        disableSlidePage(false);
    }

    private void disableSlidePage(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this, z);
            return;
        }
        Context context = getContext();
        // Only a context that implements SlidingControl is affected; with any other context this
        // is a no-op.
        if (context instanceof SlidingControl) {
            ((SlidingControl) context).disableSlide(z);
        }
    }

    public VerticalVideoCommentDetailView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
        }
    }

    public VerticalVideoCommentDetailView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(2359, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }
}
