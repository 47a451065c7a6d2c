/*
 * Positions and fades a video detail page's title bar as its list scrolls. onScroll leads to
 * onScrollChanged, which re-evaluates the action container and then branches on
 * ClientExpHelper.isVideoDetailNaviBarHidden. With it on, updateScrollFade cross-fades the primary
 * back button against a secondary one (backButton3) and empties the title. With it off, the whole
 * bar is shown or hidden through alpha animators and given the related-videos title.
 * updateScrollFade keeps both alphas in scrollProgress and secondaryAlpha for applyBackButtonColor
 * to reapply, and backButton3 comes from ensureBackButton, which bindViews calls.
 */
package com.tencent.news.kkvideo.detail.titlebar;

import android.animation.Animator;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.basebiz.BaseBizDimens;
import com.tencent.news.biz.video.VideoViewIds;
import com.tencent.news.kkvideo.detail.data.KkBaseDetailDataController;
import com.tencent.news.kkvideo.videotab.VideoTabItemMargins;
import com.tencent.news.landing.LandingBackChannelView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.VideoDetailTitleBarParams;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.NormalV8DetailOptKt;
import com.tencent.news.ui.SchemeSourceChecker;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.list.cell.IVideoItemViewKt;

public class VideoDetailSecTitleBar extends BaseTitleBar2 {
    /**
     * Secondary back button inside titleContainer, found or created by ensureBackButton.
     */
    public VideoDetailTitleSecBack backButton3;
    /**
     * Animator last started on the bar; it is cancelled before a new show or hide starts, so two
     * never run at once.
     */
    public Animator titleAnimator;
    /**
     * Alpha for the primary back button; defaults to 1 and is derived from the scroll in
     * updateScrollFade.
     */
    public float secondaryAlpha;
    /**
     * Alpha for backButton3; defaults to 0 and is set to 1 - f in updateScrollFade.
     */
    public float scrollProgress;

    static {
        // A registered hot-fix patch takes over the method when present.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17);
        } else {
            AppUtil.getGlobalApplication().getResources().getString(ResourceIdBlockB.defaultTitleText);
        }
    }

    public VideoDetailSecTitleBar(@NonNull Builder builder) {
        super(builder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, builder);
            return;
        }
        this.secondaryAlpha = 1.0f;
        this.scrollProgress = 0.0f;
        this.titleBar.getCreateViewHelper().bindContext(this.context);
    }

    private void applyAlbumTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Run from the task posted in onScrollChanged, so it writes whatever title holds when that
        // task runs.
        this.titleView.setText(this.title);
    }

    @Override
    public void onScroll(RecyclerViewEx recyclerViewEx, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, recyclerViewEx, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
            return;
        }
        super.onScroll(recyclerViewEx, i, i2, i3);
        onScrollChanged(recyclerViewEx, i);
    }

    public void ensureBackButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        updateVisibility();
        // Looks up an existing button by id first, so repeated binding does not add a second one.
        VideoDetailTitleSecBack videoDetailTitleSecBack = (VideoDetailTitleSecBack) this.titleContainer.findViewById(BaseBizDimens.titleSecBackId);
        this.backButton3 = videoDetailTitleSecBack;
        if (videoDetailTitleSecBack == null) {
            VideoDetailTitleSecBack newSecBack = new VideoDetailTitleSecBack(this.titleContainer.getContext());
            this.backButton3 = newSecBack;
            // Added as GONE (8); updateScrollFade or applyBackButtonColor make it visible.
            newSecBack.setVisibility(8);
            this.backButton3.setId(BaseBizDimens.titleSecBackId);
            // WRAP_CONTENT (-2) on both axes, aligned top (rule 6) and bottom (rule 8) with the
            // back anchor so it shares the anchor's vertical span.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(6, BaseBizDimens.titleBackAnchorId);
            layoutParams.addRule(8, BaseBizDimens.titleBackAnchorId);
            this.titleContainer.addView(this.backButton3, layoutParams);
        }
    }

    public final void onScrollChanged(RecyclerViewEx recyclerViewEx, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, recyclerViewEx, i);
            return;
        }
        updateVisibility();
        // The experiment path handles all fading itself and skips the bar animations and title
        // setup below.
        if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
            updateScrollFade(recyclerViewEx, i);
            return;
        }
        // Resets the cross-fade state, so a later applyBackButtonColor call leaves the primary
        // button opaque and the secondary one hidden.
        this.secondaryAlpha = 1.0f;
        this.scrollProgress = 0.0f;
        this.backButton.setAlpha(1.0f);
        ViewUtils.setVisibilityValue(this.backButton3, 8);
        VideoDetailTitleSecBack videoDetailTitleSecBack = this.backButton3;
        if (videoDetailTitleSecBack != null) {
            videoDetailTitleSecBack.hideButton();
        }
        String str = "相关视频";
        // Below 1, the item at position 0 decides: a measured title bar with an item whose
        // relative top margin is 0 or less shows the bar, and anything else hides it. With no such
        // item, title and alpha stay as they were.
        if (i < 1) {
            VideoTabItemMargins videoItem = IVideoItemViewKt.findVideoItemAt(recyclerViewEx, 0);
            if (videoItem != null) {
                videoItem.getRelativeBottomMargin();
                int height = this.titleBar.getHeight();
                int relativeTopMargin = videoItem.getRelativeTopMargin();
                if (height > 0 && relativeTopMargin <= 0) {
                    // Starts an animation only when the shown state differs, so each scroll event
                    // does not restart it.
                    if (!NormalV8DetailOptKt.isAlphaShown(this.titleBar)) {
                        Animator animator = this.titleAnimator;
                        if (animator != null) {
                            animator.cancel();
                        }
                        this.titleAnimator = NormalV8DetailOptKt.alphaShow(this.titleBar);
                    }
                } else if (NormalV8DetailOptKt.isAlphaShown(this.titleBar)) {
                    Animator animator2 = this.titleAnimator;
                    if (animator2 != null) {
                        animator2.cancel();
                    }
                    this.titleAnimator = NormalV8DetailOptKt.alphaHide(this.titleBar);
                }
                this.titleAlpha = 1.0f;
                // A non-empty relateTitle from the data controller replaces the fixed label.
                if (!TextUtils.isEmpty(KkBaseDetailDataController.relateTitle)) {
                    str = KkBaseDetailDataController.relateTitle;
                }
                this.title = str;
            }
        } else {
            // For i of 1 or more the bar is always shown.
            if (!NormalV8DetailOptKt.isAlphaShown(this.titleBar)) {
                Animator animator3 = this.titleAnimator;
                if (animator3 != null) {
                    animator3.cancel();
                }
                this.titleAnimator = NormalV8DetailOptKt.alphaShow(this.titleBar);
            }
            if (!TextUtils.isEmpty(KkBaseDetailDataController.relateTitle)) {
                str = KkBaseDetailDataController.relateTitle;
            }
            this.title = str;
            this.titleAlpha = 1.0f;
            // Outside a landing page context the text is set again on a later dispatch so it lands
            // after the current layout pass.
            if (!LandingBackChannelView.isLandingPageContext(this.context)) {
                TaskBridge.getDispatcher().post(() -> applyAlbumTitle());
            }
        }
        // Both branches end here, so the title is highlighted and, outside a landing page context,
        // also written immediately.
        brightenTitle();
        refreshAlbumTitle();
    }

    public void updateVisibility() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // INVISIBLE (4) under the experiment keeps the container's space; GONE (8) applies when
        // the scheme source check matches this source id and landing page type; VISIBLE (0)
        // otherwise.
        if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
            ViewUtils.setVisibilityValue(this.actionContainer, 4);
        } else if (SchemeSourceChecker.checkSourceFallback(this.sourceId, getLandingPageType())) {
            ViewUtils.setVisibilityValue(this.actionContainer, 8);
        } else {
            ViewUtils.setVisibilityValue(this.actionContainer, 0);
        }
    }

    public final void refreshAlbumTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Also applies titleAlpha, unlike applyAlbumTitle; the fields keep their values even when
        // the view is not written.
        if (!LandingBackChannelView.isLandingPageContext(this.context)) {
            this.titleView.setText(this.title);
            this.titleView.setAlpha(this.titleAlpha);
        }
    }

    @Override
    public void applyBackButtonColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The hidden state wins: the primary button is fully opaque and the secondary one is gone.
        if (this.hidden) {
            this.backButton.setAlpha(1.0f);
            ViewUtils.setVisibilityValue(this.backButton3, 8);
        } else if (ClientExpHelper.isVideoDetailNaviBarHidden()) {
            float f = this.scrollProgress;
            // Both alphas at zero would leave no back button visible, so the defaults are restored
            // first: primary 1, secondary 0.
            if (f == 0.0f) {
                float f2 = this.secondaryAlpha;
                if (f2 == 0.0f) {
                    this.secondaryAlpha = 1.0f;
                    this.scrollProgress = 0.0f;
                }
            }
            // Needs backButton3 to exist, which bindViews ensures through ensureBackButton.
            this.backButton3.setAlpha(this.scrollProgress);
            this.backButton.setAlpha(this.secondaryAlpha);
            ViewUtils.setVisibilityValue(this.backButton3, 0);
        }
        if (this.hidden) {
            SkinHelper.setTextColorRes(this.backButton, AttrRes2.hiddenBackTextColor);
        } else {
            SkinHelper.setTextColorRes(this.backButton, NormalV8DetailOptKt.getDetailBackgroundColorRes());
        }
    }

    @Override
    public void applyTitleTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        BaseTitleBar baseTitleBar = this.titleBar;
        if (baseTitleBar != null) {
            baseTitleBar.setTitleTextColor(NormalV8DetailOptKt.getDetailBackgroundColorRes());
        }
    }

    @Override
    public int filterVisibility(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this, i);
        }
        // With the merge flag on, VISIBLE (0) becomes INVISIBLE (4); every other value, and any
        // value with the flag off, passes through unchanged. Example: flag on and 8 stays 8.
        return (!NormalV8DetailOptKt.isNormalV8DetailMerge() || i != 0) ? i : 4;
    }

    @Override
    public void bindItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, item);
            return;
        }
        this.titleBar.getCreateViewHelper().addArticleItem(item);
    }

    @Override
    public void initTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initTitleBar();
        this.titleColorRes = NormalV8DetailOptKt.getDetailDividerColorRes();
    }

    @Override
    public void bindViews(TitleBarHolder titleBarHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, titleBarHolder);
            return;
        }
        super.bindViews(titleBarHolder);
        ensureBackButton();
    }

    @Nullable
    public final String getLandingPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        VideoDetailTitleBarParams videoDetailTitleBarParams = this.detailParams;
        // Returns null when no detail params were set.
        if (videoDetailTitleBarParams == null) {
            return null;
        }
        return videoDetailTitleBarParams.getLandingPageType();
    }

    @Override
    public void refreshTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.refreshTitleBar();
        BaseTitleBar baseTitleBar = this.titleBar;
        if (baseTitleBar != null) {
            baseTitleBar.setTitleTextColor(NormalV8DetailOptKt.getDetailBackgroundColorRes());
            // The inner text view found by id is recoloured with the same resource when it exists.
            TextView textView = (TextView) this.titleBar.findViewById(VideoViewIds.titleBarText);
            if (textView != null) {
                SkinHelper.setTextColorRes(textView, NormalV8DetailOptKt.getDetailBackgroundColorRes());
            }
        }
    }

    public final void updateScrollFade(RecyclerViewEx recyclerViewEx, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11034, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, recyclerViewEx, i);
            return;
        }
        float f;
        // Shown unless the bar is hidden; showButton is still called whenever the view exists.
        if (!this.hidden) {
            ViewUtils.setVisibilityValue(this.backButton3, 0);
        }
        VideoDetailTitleSecBack videoDetailTitleSecBack = this.backButton3;
        if (videoDetailTitleSecBack != null) {
            videoDetailTitleSecBack.showButton();
        }
        // f comes from the item at 0 with relative top margin m and bar height h. It is m/h for m
        // > 0 and 0 otherwise; it is 1 when h is 0 or there is no item, and 0 for i of 1 or more.
        if (i < 1) {
            VideoTabItemMargins videoItem = IVideoItemViewKt.findVideoItemAt(recyclerViewEx, 0);
            if (videoItem != null) {
                int relativeTopMargin = videoItem.getRelativeTopMargin();
                int height = this.titleBar.getHeight();
                f = height != 0 ? relativeTopMargin > 0 ? (((float) relativeTopMargin) * 1.0f) / ((float) height) : 0.0f : 1.0f;
            } else {
                f = 1.0f;
            }
        } else {
            f = 0.0f;
        }
        // Secondary alpha is 1 - f, and primary is f - 2(1 - f) = 3f - 2 floored at 0, so the
        // primary appears only above f = 2/3. Example: m 80 and h 100 give f 0.8, secondary 0.2
        // and primary 0.4; f 0.5 gives 0.5 and 0.
        this.scrollProgress = 1.0f - f;
        float f2 = 1.0f;
        float f3 = f - ((f2 - f) * 2.0f);
        this.secondaryAlpha = f3;
        if (f3 < 0.0f) {
            f3 = 0.0f;
        }
        this.secondaryAlpha = f3;
        // Values are stored even while hidden, so applyBackButtonColor can reapply them once the
        // bar is no longer hidden.
        if (!this.hidden) {
            ViewUtils.setAlphaValue(this.backButton3, this.scrollProgress);
            this.backButton.setAlpha(this.secondaryAlpha);
        }
        // The experiment path never shows title text; every scroll dims and empties the title.
        dimTitle();
        this.titleView.setText("");
    }
}
