/*
 * Builds the audio-playback button for an action bar. addAudioBtn pads the container from its
 * config and creates a DetailTitlebarAudioBtn sized by the Lottie config. It centres that button
 * vertically, shows its play-guide tip, and makes a tap anywhere on the container call the inner
 * button's click handler. Each method first asks PatchRedirectCenter for a redirector under id
 * 22884 and its own slot number. When one is returned, the call goes to it, and for addAudioBtn
 * and the click lambda the normal body is skipped.
 */
package com.tencent.news.actionbar.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.actionButton.BaseActionButton;
import com.tencent.news.config.ActionButtonConfig;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.view.DetailTitlebarAudioBtn;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class AudioActionButton extends BaseActionButton {
    public AudioActionButton(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22884, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public AudioActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22884, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public AudioActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22884, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Each call adds another child view, so it must run once per button;
     * AudioActionButtonPresenter guards this with its btnAdded flag.
     */
    public void addAudioBtn(SimpleNewsDetail newsDetail, Item item, String pageSource) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22884, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newsDetail, item, pageSource);
            return;
        }
        // Left and right paddings come from the button config in dp and are converted to pixels
        // before being applied to the container, not to the inner button.
        ViewUtils.setPaddingLeft(this, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.getPaddingLeft()));
        ViewUtils.setPaddingRight(this, AdaptStrategy.DensityUtils.dpToPx(mActionButtonConfig.getPaddingRight()));

        // 添加音频
        ActionButtonConfig.LottieConfig lottie = mActionButtonConfig.getLottieConfig();
        DetailTitlebarAudioBtn btnView = new DetailTitlebarAudioBtn(mContext, newsDetail, item,
                pageSource, lottie.getLottieUrl(), lottie.getLottieWidth(), lottie.getLottieHeight());
        // Marks the inner button and all its descendants as not important for accessibility, so
        // accessibility services skip them and the container, which owns the click listener, is
        // the element they reach.
        btnView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        btnView.setRootViewId(ResIds.root_view);
        btnView.setTitleBarId(ResIds.title_bar);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // 载入的lottie动画width>0时使用原生的，否则使用android默认的
        if (lottie.getLottieWidth() > 0) {
            params.width = AdaptStrategy.DensityUtils.dpToPx(lottie.getLottieWidth());
        }
        if (lottie.getLottieHeight() > 0) {
            params.height = AdaptStrategy.DensityUtils.dpToPx(lottie.getLottieHeight());
        }
        addView(btnView, params);
        ViewUtils.setLayoutGravity(btnView, Gravity.CENTER_VERTICAL);

        btnView.showPlayGuideTip();

        // The listener sits on the padded container rather than on btnView, so taps on the padding
        // also trigger the audio action; the 1000 argument is passed to ViewUtils as given.
        ViewUtils.setClickListenerWithArg(this, 1000, v -> {
            IPatchRedirector clickRedirector = PatchRedirectCenter.getRedirector(22884, (short) 5);
            if (clickRedirector != null) {
                clickRedirector.redirect((short) 5, btnView, v);
                return;
            }
            // The real click is bracketed by the event collector's before and after hooks, so the
            // tap is recorded around onAudioBtnClick.
            EventCollector.getInstance().onViewClickedBefore(v);
            btnView.onAudioBtnClick();
            EventCollector.getInstance().onViewClicked(v);
        });
    }
}
