/*
 * Action button for the hot-push entry that shows a Lottie animation sized from the Lottie section
 * of its config. initView adds the animation child only when that section exists. applyTheme
 * pushes the current dark-mode state into a HotPushPresenter before the base theme runs, and
 * detaching from the window resets the presenter. Each method first checks for a redirector and,
 * if one exists, hands the call to it.
 */
package com.tencent.news.actionbar.hotpush;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.BaseActionButton;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.LottieAnimationEx;

/**
 * 只处理热推逻辑
 */

public class HotPushActionButton extends BaseActionButton {

    /**
     * Lottie section read in initView; when it is null, no animation view is created.
     */
    private ActionButtonConfig.LottieConfig mLottieConfig;
    /**
     * Created only in initView and only when mLottieConfig is present, so otherwise it stays null.
     */
    private LottieAnimationEx mLottieAnimationView;

    public HotPushActionButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotPushActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotPushActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // mActionButtonConfig must already be set when initView runs, because it is dereferenced
        // without a null check.
        mLottieConfig = mActionButtonConfig.getLottieConfig();
        if (mLottieConfig == null) {
            // Without Lottie settings, this method sets no id and adds no child.
            return;
        }
        setId(ResIds.hot_push_button);
        // Children are not clipped to this button's bounds, so the animation can extend past them.
        setClipChildren(false);
        mLottieAnimationView = new LottieAnimationEx(getContext());
        mLottieAnimationView.setId(ResIds.hot_push_lottie);
        // Config sizes are in dp and are converted to pixels. For example, a height of 24 becomes
        // 72 px on a density-3 screen.
        int lottieHeight = AdaptStrategy.DensityUtils.dpToPx(mLottieConfig.getLottieHeight());
        int lottieWidth = AdaptStrategy.DensityUtils.dpToPx(mLottieConfig.getLottieWidth());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(lottieWidth, lottieHeight);
        addView(mLottieAnimationView, lp);
        // Anchors the animation to the bottom of the button.
        ViewUtils.setLayoutGravity(mLottieAnimationView, Gravity.BOTTOM);
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Only a HotPushPresenter keeps dark-mode state. The flag is stored, then sent to
        // updateDarkMode, which sets the controller's ranking display. Other presenters go
        // straight to the base theme.
        if (mActionButtonPresenter instanceof HotPushPresenter) {
            ((HotPushPresenter) mActionButtonPresenter).setDarkMode(isDarkMode());
            ((HotPushPresenter) mActionButtonPresenter).updateDarkMode(isDarkMode());
        }
        // The base theme is applied after the presenter has been updated.
        super.applyTheme();
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4995, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDetachedFromWindow();
        // HotPushPresenter.onReset clears the hot-push controller's view, so a detached button
        // leaves nothing displayed by its controller.
        if (mActionButtonPresenter != null) {
            mActionButtonPresenter.onReset();
        }
    }
}
