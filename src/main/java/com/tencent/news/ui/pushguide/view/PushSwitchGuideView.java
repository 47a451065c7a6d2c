/*
 * A bottom-docked push tip view built from an inflated layout with an alarm icon, a title, a
 * description and a PushGuideSwitchButton. initView inflates the layout, binds the inherited view
 * fields plus mBelowText, copies the stored checked flag into the button, then applies the theme
 * and fills the texts from remote config. attach adds the view to a parent at the bottom with a
 * dimension-based margin. Each method first defers to a registered patch redirector if one exists.
 */
package com.tencent.news.ui.pushguide.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.push.PushDrawableIds;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.component.ComponentDimens;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.view.DimenUtils;

public class PushSwitchGuideView extends PushGuideBaseViewModeA {
    /**
     * Description line under the tip title; bound in initView and filled in setData, so it is null
     * until initView runs.
     */
    public TextView mBelowText;

    public PushSwitchGuideView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public PushSwitchGuideView(@NonNull Context context, boolean z) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, Boolean.valueOf(z)});
        }
    }

    public PushSwitchGuideView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public PushSwitchGuideView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    /**
     * Both texts are read from remote config at call time; the TextViews must already be bound,
     * which initView ensures by calling this last.
     */
    private void setData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        this.mTipText.setText(RemoteConfigValues.getPushTipTitle());
        this.mBelowText.setText(RemoteConfigValues.getPushTipDesc());
    }

    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        SkinHelper.setViewBackgroundRes(this.mAlarm, PushDrawableIds.alarmIcon);
        SkinHelper.setTextColorRes(this.mTipText, ResColors.guideText);
        SkinHelper.setTextColorRes(this.mBelowText, ResColors.guideText);
        SkinHelper.setViewBackgroundRes(this.mRoot, ResColors.guideBackground);
        // The null check covers a theme pass that happens before initView has bound the button.
        if (this.mSwitchButton != null) {
            this.mSwitchButton.applyTheme();
        }
    }

    @Override
    public void attach(ViewGroup viewGroup) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, viewGroup);
            return;
        }
        // A null parent makes attach a no-op.
        if (viewGroup == null) {
            return;
        }
        // Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2); gravity 80 is Gravity.BOTTOM,
        // so inside a FrameLayout the view sits on the bottom edge, lifted by the bottom margin
        // dimension.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = DimenUtils.getDimen(ComponentDimens.pushGuideBottomMargin);
        layoutParams.gravity = 80;
        setLayoutParams(layoutParams);
        viewGroup.addView(this, layoutParams);
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4079, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Starts with full-size params; attach replaces them with the bottom-docked ones when the
        // view is added to a parent.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // Inflating with attachToRoot true makes the layout's views children of this view, so the
        // findViewById calls below search that layout.
        LayoutInflater.from(this.mContext).inflate(PushLayoutIds.pushSwitchGuideView, this, true);
        this.mRoot = findViewById(ResIds.guideRoot);
        this.mAlarm = (ImageView) findViewById(PushViewIds.alarm);
        this.mTipText = (TextView) findViewById(ResIds.tipText);
        this.mBelowText = (TextView) findViewById(PushViewIds.belowText);
        this.mSwitchButton = (PushGuideSwitchButton) findViewById(PushViewIds.switchButton);
        // The button receives the stored checked flag before applyTheme, so the label and colours
        // drawn match that state.
        this.mSwitchButton.setChecked(this.mIsChecked);
        applyTheme();
        setData();
    }
}
