/*
 * Drives the comment panel of the dark-mode immersive video page on top of KkCommentViewHelper.
 * hideCommentView tears the panel down: it dismisses any list popup, unregisters the publish
 * callback, re-enables autoplay, animates the panel back under the video and restores the title
 * bar. setCommentMode completes a show or hide transition and clears isAnimating at its end;
 * handleBackPress reads that flag to swallow back presses mid-animation. onFooterAnimEnd and
 * onSlideFinished pass the shown and hidden states on to the detail fragment. Each method first
 * asks PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and
 * skips its own body.
 */
package com.tencent.news.kkvideo.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.kkvideo.detail.KkVideoDetailDarkModeFragment;
import com.tencent.news.kkvideo.detail.titlebar.KkDarkModeTitleBar;
import com.tencent.news.kkvideo.player.ListVideoPlayer;
import com.tencent.news.kkvideo.player.DetailLayout;
import com.tencent.news.kkvideo.player.VideoPlayerWrapper;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.VideoPlayCell;

/**
 * 暗黑模式沉浸页评论模式的控制器
 */
public class KkDarkModeCommentPresenter extends KkCommentViewHelper {
    /**
     * The super constructor always runs first; a redirector returned for index 1 is only notified
     * afterwards and cannot skip the base setup.
     */
    public KkDarkModeCommentPresenter(@NonNull KkVideoCommentController kkVideoCommentController, Context context, Item item, String str, KkCommentParent kkCommentParent, CommentController commentController) {
        super(kkVideoCommentController, context, item, str, kkCommentParent, commentController);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, kkVideoCommentController, context, item, str, kkCommentParent, commentController);
        }
    }

    /**
     * z is not read here; it is passed unchanged as the last argument of animateCommentPanel,
     * which decides what it means.
     */
    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void hideCommentView(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, z);
            return;
        }
        // commentView can be null if the panel was never built; then only the popup dismissal is
        // skipped and the rest of the teardown still runs.
        FrameLayout frameLayout = this.commentView;
        if (frameLayout != null) {
            KkVideoDetailDarkModeCommentListView kkVideoDetailDarkModeCommentListView = (KkVideoDetailDarkModeCommentListView) frameLayout.findViewById(CommentListIds.comment_list_view);
            if (kkVideoDetailDarkModeCommentListView != null && kkVideoDetailDarkModeCommentListView.getKkCommentListHelper() != null) {
                kkVideoDetailDarkModeCommentListView.getKkCommentListHelper().dismissPopup();
            }
        }
        // The parent and local flags are cleared before the animation starts, so isCommentShown
        // already reads false while the panel is still sliding out.
        this.parentView.setShowComment(false);
        this.isCommentShown = false;
        // The publish callback is removed from the CommentController singleton so it stops receiving
        // events once the panel is hidden.
        KkVideoCommentController kkVideoCommentController = this.commentPresenter;
        if (kkVideoCommentController != null && kkVideoCommentController.getCommentView() != null) {
            com.tencent.news.module.comment.manager.CommentController.getInstance().removeCommentListener(this.commentPresenter.getCommentView().getCommentListView().getPublishManagerCallback());
        }
        // Autoplay is switched back on only when the play controller is a ListVideoPlayer; other
        // controller types are left as they are.
        DetailLayout videoPlayerController2 = this.player;
        if (videoPlayerController2 != null) {
            VideoPlayerWrapper videoPlayerWrapper = (VideoPlayerWrapper) videoPlayerController2.getPlayController();
            if (videoPlayerWrapper != null && (videoPlayerWrapper instanceof ListVideoPlayer)) {
                ((ListVideoPlayer) videoPlayerWrapper).setAutoPlayDisabled(false);
            }
        }
        // The slide starts at videoHeight and ends at commentTopY, which is recomputed only when a
        // current cell exists. Example: relative top margin 120 and videoHeight 608 give
        // commentTopY 728 and commentTopOffset 120. With no cell, the previous commentTopY is
        // reused.
        int i = this.videoHeight;
        VideoTabItemMargins videoTabItemMargins = this.currentCell;
        if (videoTabItemMargins != null) {
            this.commentTopY = videoTabItemMargins.getRelativeTopMargin() + this.videoHeight;
            this.commentTopOffset = this.currentCell.getRelativeTopMargin();
        }
        animateCommentPanel(i, this.commentTopY, false, z);
        // Casting context to Activity requires that the presenter was built with an Activity
        // context; the title bar is looked up in that Activity's whole view tree.
        KkDarkModeTitleBar kkDarkModeTitleBar = (KkDarkModeTitleBar) ((Activity) this.context).findViewById(ResIds.title_bar);
        if (kkDarkModeTitleBar != null) {
            kkDarkModeTitleBar.restoreTitleBarOutCommentMode();
            KkVideoDetailDarkModeFragment kkVideoDetailDarkModeFragment = this.detailFragment;
            // The share button returns only when the title bar shows no back button guide.
            if (kkVideoDetailDarkModeFragment != null && kkVideoDetailDarkModeFragment.getDetailController() != null && !this.detailFragment.getDetailController().isBackGuideShowing()) {
                kkDarkModeTitleBar.showShareBtn();
            }
        }
    }

    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public boolean isAnimating() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        return this.isAnimating;
    }

    /**
     * z false completes hiding and z true completes showing; z2 true skips the list realignment on
     * the show path.
     */
    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void setCommentMode(boolean z, boolean z2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(z), Boolean.valueOf(z2)});
            return;
        }
        if (!z) {
            // GONE (8) removes the comment parent from layout; the player is then reattached and
            // its listener dropped before a ListVideoPlayer resumes playback.
            this.parentView.setVisibility(8);
            DetailLayout videoPlayerController2 = this.player;
            if (videoPlayerController2 != null) {
                videoPlayerController2.setDetached(false);
                this.player.setPlayerListener(null);
                DetailLayout videoPlayerController22 = this.player;
                VideoPlayerWrapper videoPlayerWrapper = (VideoPlayerWrapper) videoPlayerController22.getPlayController();
                if (videoPlayerWrapper instanceof ListVideoPlayer) {
                    ((ListVideoPlayer) videoPlayerWrapper).onVideoResume();
                }
            }
            // A pending pause request is consumed only once the video is prepared; otherwise
            // shouldPauseVideo stays set for a later call.
            if (this.shouldPauseVideo) {
                DetailLayout videoPlayerController23 = this.player;
                if (videoPlayerController23 != null && videoPlayerController23.isVideoPrepared()) {
                    this.shouldPauseVideo = false;
                    this.player.stopPlayVideo();
                }
            }
            // With currentCell cleared, the next hideCommentView keeps the previous commentTopY
            // instead of recomputing it from a cell.
            this.currentCell = null;
        } else {
            VideoPlayCell videoPlayCell = this.currentCell;
            if (videoPlayCell != null && this.listApi != null && !z2) {
                // Worked case: cell top 300 and getDuration() 100 give top 200, so the list is
                // moved to the cell's data position and the panel's Y drops by 200, for example
                // from 900 to 700. Zero or negative values leave both the list and the panel
                // untouched.
                int top = videoPlayCell.getView().getTop() - this.listApi.getDuration();
                if (top > 0) {
                    this.listApi.updateProgress(this.currentCell.getDataPosition(), 0, false, 0);
                    View view = this.commentPanel;
                    view.setY(view.getY() - top);
                }
            }
        }
        // Reached on both paths, so after this call handleBackPress no longer swallows back
        // presses as mid-animation.
        this.isAnimating = false;
    }

    /**
     * Returns true when the back press is consumed here, false to let the host handle it.
     */
    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public boolean handleBackPress(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this, z);
        }
        // While animating, the press is consumed with no action, so a half-finished transition is
        // not interrupted.
        if (this.isAnimating) {
            return true;
        }
        // 0 is VISIBLE; a hidden comment parent leaves the back press to the host.
        if (this.parentView.getVisibility() != 0) {
            return false;
        }
        // The detail panel is closed ahead of the reply panel; with neither open, the press falls
        // through even though the parent is visible.
        if (isDetailShown()) {
            applyCommentState(z, false, null);
        } else if (!isReplyShown()) {
            return false;
        } else {
            showReplyPanel(z, false, null);
        }
        return true;
    }

    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void initLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        } else {
            applyLayoutStyle(true);
        }
    }

    /**
     * Square items use the full screen width as their height. Otherwise, for a width of 1080: 1080
     * × 0.5628518 ≈ 607.88, truncated to 607, plus 1 gives 608, so the result is never below the
     * untruncated product.
     */
    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public int getVideoHeight2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // 非方形视频按 16:9 比例计算高度
        return ItemStaticMethod.isVideoShowTypeSquare(this.currentItem) ? ScreenUtils.getScreenWidth() : ((int) (ScreenUtils.getScreenWidth() * 0.5628518F)) + 1;
    }

    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void onFooterAnimEnd(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        // Base handling runs first; the parent's comment flag then mirrors z, and only the shown
        // state (z true) is reported to the fragment.
        super.onFooterAnimEnd(z);
        this.parentView.setShowComment(z);
        if (z && this.detailFragment != null) {
            this.detailFragment.onCommentShown();
        }
    }

    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void onSlideFinished(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, z);
            return;
        }
        super.onSlideFinished(z);
        // Only the hidden state reaches the fragment, so the fragment hears onCommentShown from
        // the footer animation and onCommentHidden from the slide.
        if (!z && this.detailFragment != null) {
            this.detailFragment.onCommentHidden();
        }
    }

    /**
     * Hides the panel at once with no animation, unlike hideCommentView, and touches no flags,
     * listeners or title bar.
     */
    @Override // com.tencent.news.kkvideo.detail.comment.KkCommentViewHelper
    public void collapseCommentPanel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10840, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
        } else {
            ViewUtils.setVisibleOrGone(this.commentPanel, false);
        }
    }
}
