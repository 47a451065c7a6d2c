/*
 * Author-specific push subscription guide built on the mode-B base: it supplies its own layout,
 * prompt text, fixed height and shown-tip flag, and changes how it joins a container. Every method
 * first asks the patch redirector for its own index and, if one exists, hands the call over,
 * returning the redirector's result where a value is needed. The tips-shown pair reads and writes
 * a flag kept in PushGuideStore rather than in the view, so that state is not tied to this
 * instance.
 */
package com.tencent.news.ui.pushguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.ui.pushguide.store.PushGuideStore;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 作者专属推送订阅引导view
 */

public class CpPushGuideView extends PushGuideBaseViewModeB {
    public CpPushGuideView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public CpPushGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public CpPushGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, defStyleAttr});
        }
    }

    /**
     * Unlike the comment guide, the push-bar flag is passed on to the parent constructor.
     */
    public CpPushGuideView(@NonNull Context context, boolean fromPushBar) {
        super(context, fromPushBar);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, fromPushBar});
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Without a patch for index 7 this behaves exactly like the parent's initView.
        super.initView();
    }

    /**
     * 获取布局id
     */
    @Override
    public int getLayoutResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 5);
        if (redirector != null) {
            // The redirector returns an Object that is unboxed here, so a patch for index 5 must
            // return a non-null Integer or this line throws.
            return (Integer) redirector.redirect((short) 5, this);
        }
        return PushLayoutIds.pushLayoutId8;
    }

    @Override
    public void attach(final ViewGroup container) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, container);
            return;
        }
        // The container is remembered before choosing a path, so it is kept in mContainerView in
        // the LinearLayout case too, where the parent's attach is not called.
        mContainerView = container;
        // In a LinearLayout the view is inserted at index 0, above any existing children, spanning
        // the full width with its height wrapping its content; any other container falls back to
        // the parent's placement.
        if (container instanceof LinearLayout) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setLayoutParams(lp);
            container.addView(this, 0);
        } else {
            super.attach(container);
        }
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Only the status label is refreshed from the current switch state, the "on" text when
        // checked and the "off" text otherwise; no skin colours are applied here, so this must be
        // called again after the switch toggles to keep the label in step.
        mSwitchStatusTips.setText(mSwitchButton.isChecked() ? "已开启" : "已关闭");
    }

    @Override
    public boolean hasTipsShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return PushGuideStore.isTipsShown();
    }

    @Override
    public void setTipsHasShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Sets the same PushGuideStore flag that hasTipsShown reads, so the two methods must stay
        // paired on that store.
        PushGuideStore.markTipsShown();
    }

    @Override
    public String getTipsText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Fixed prompt that does not depend on any instance state.
        return "开启订阅，有重要文章更新时会提醒你";
    }

    // no tip is shown for the push bar in this view
    @Override
    public void showTipForPushBar(boolean isChecked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, isChecked);
        }
    }

    @Override
    public int getRootRealHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4061, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        // Height is taken from a dimension resource rather than from measuring the view, so it is
        // known before layout.
        return DimenUtils.getDimensionPixelSize(DrawableResIds.drawable01);
    }
}
