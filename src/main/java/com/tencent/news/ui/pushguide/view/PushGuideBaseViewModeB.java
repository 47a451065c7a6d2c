/*
 * Bottom-anchored bar that holds a switch, an alarm icon and two labels. It inflates its layout
 * into itself and is themed through the skin system while attached to a window. attach places it
 * at the bottom of a host layout. show and hide then grow its height to the getRootRealHeight
 * dimension or shrink it to zero, either at once or over 330 ms, passing each frame's height
 * change to optional listeners. When shown with the switch off, it schedules a tip bubble, which
 * TipShowRunnable positions after 1.5 s and TipHideRunnable hides 3 s later, both reading this
 * view's shared fields.
 */
package com.tencent.news.ui.pushguide.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.AttrResIds;
import com.tencent.news.DrawableResIds;
import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.ui.view.switchbutton.SwitchButton;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.DimenUtils;

import rx.functions.Action1;

public class PushGuideBaseViewModeB extends FrameLayout implements PushGuide {
    public ImageView mAlarm;
    /**
     * Host set by attach; TipShowRunnable reads its screen position, so attach must run before a
     * scheduled tip fires.
     */
    public ViewGroup mContainerView;
    /**
     * show cancels both animators before starting and hide cancels the show animator, so the two
     * do not drive the height together.
     */
    public ValueAnimator mHideAnim;
    /**
     * Called on each hide frame with the previous height minus the new one, so its values are
     * positive while the bar shrinks.
     */
    public Action1<Integer> mHideListener;
    /**
     * Created by TipShowRunnable on first use and reused on every later post.
     */
    public Runnable mHideTipsRun;
    public boolean mIsChecked;
    /**
     * Same object as this view, because inflate with attachToRoot true returns the parent passed
     * in; its layout height is what show and hide animate.
     */
    public View mRoot;
    public ValueAnimator mShowAnim;
    /**
     * Called on each show frame with the previous height minus the new one, so its values are
     * negative while the bar grows.
     */
    public Action1<Integer> mShowListener;
    /**
     * Created once and reused so that hide and onDestroy can remove the pending post by reference.
     */
    public Runnable mShowTipsRun;
    public SwitchButton mSwitchButton;
    public TextView mSwitchStatusTips;
    public ThemeSettingsHelper mThemeSettingsHelper;
    public Context mContext;
    public CustomTipView mTipView;
    public FrameLayout mTipViewContainer;
    public TextView mTipsText;
    /**
     * Bound in onAttachedToWindow; applySkin re-runs applyTheme on a skin change, and
     * applyTextFont unregisters this listener from SkinNotifier.
     */
    private Skinnable mSkinUpdate = new Skinnable() {
        @Override // com.tencent.news.skin.core.Skinnable
        public void applyTextFont() {
            SkinNotifier.removeListener(this);
        }

        @Override // com.tencent.news.skin.core.Skinnable
        public void applySkin() {
            PushGuideBaseViewModeB.this.applyTheme();
        }
    };

    public PushGuideBaseViewModeB(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public PushGuideBaseViewModeB(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        init();
    }

    public PushGuideBaseViewModeB(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.mContext = context;
        init();
    }

    /**
     * Also records the initial checked flag before init inflates the layout.
     */
    public PushGuideBaseViewModeB(@NonNull Context context, boolean z) {
        super(context);
        this.mContext = context;
        this.mIsChecked = z;
        init();
    }

    public void init() {
        initView();
        initListener();
    }

    public void initView() {
        // getLayoutResId is an overridable hook; applyTheme at the end uses mSwitchButton,
        // mSwitchStatusTips and mTipsText, so any layout returned must contain all of these ids.
        this.mRoot = LayoutInflater.from(this.mContext).inflate(getLayoutResId(), this, true);
        this.mAlarm = (ImageView) findViewById(PushViewIds.pushViewId1);
        this.mSwitchButton = (SwitchButton) findViewById(ResIds.switchButton);
        this.mTipsText = (TextView) findViewById(ResIds.tipsText);
        this.mSwitchStatusTips = (TextView) findViewById(PushViewIds.pushViewId22);
        this.mThemeSettingsHelper = ThemeSettingsHelper.getInstance();
        applyTheme();
    }

    private void initListener() {
    }

    public int getLayoutResId() {
        return PushLayoutIds.pushLayoutId10;
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding on attach and unbinding on detach limit skin callbacks to the time the view is
        // in a window.
        SkinHelper.bindSkin(this, this.mSkinUpdate);
    }

    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void applyTheme() {
        setSwitchButtonTheme();
        // The status label follows the switch state at the moment of theming: the on text when
        // checked, the off text otherwise.
        this.mSwitchStatusTips.setText(this.mSwitchButton.isChecked() ? "已开启" : "已关闭");
        SkinHelper.setTextColorRes(this.mSwitchStatusTips, AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(this.mTipsText, AttrRes2.attrGroup4Sub6);
        SkinHelper.setViewBackgroundRes(this.mRoot, AttrRes2.attrGroup9);
    }

    public void setSwitchButtonTheme() {
        this.mSwitchButton.setThumbColorRes(AttrRes2.attrGroup4Sub11);
        this.mSwitchButton.setBackColorRes(AttrResIds.attrRes1);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void attach(ViewGroup viewGroup) {
        this.mContainerView = viewGroup;
        // Pins the bar to the bottom of the host at full width and wrap-content height:
        // ALIGN_PARENT_BOTTOM (12) set to TRUE (-1) in a RelativeLayout, Gravity.BOTTOM (80) in a
        // FrameLayout; other hosts get addView's default params.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(12, -1);
            setLayoutParams(layoutParams);
        } else if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
            layoutParams2.gravity = 80;
            setLayoutParams(layoutParams2);
        }
        viewGroup.addView(this);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void show(boolean z, boolean z2) {
        // Whether the bar was already visible decides the height the show animation starts from.
        boolean z3 = getVisibility() == 0;
        setVisibility(0);
        // z2 shows the bar at once, so the switch jumps to its state with no animation too.
        if (z2) {
            this.mSwitchButton.setCheckedImmediately(z);
        } else {
            this.mSwitchButton.setChecked(z);
        }
        // Both animators are cancelled first so that two update listeners never write the height
        // in the same frame.
        if (!z2) {
            ValueAnimator valueAnimator = this.mHideAnim;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            if (this.mShowAnim != null) {
                this.mShowAnim.cancel();
            }
            // Starts from the current measured height when the bar is already visible, so a
            // repeated show continues from there instead of jumping to 0; for example, visible at
            // 20 px with a 60 px target animates from 20 to 60.
            this.mShowAnim = ValueAnimator.ofInt(z3 ? this.mRoot.getMeasuredHeight() : 0, getRootRealHeight());
            this.mShowAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                    int intValue = ((Integer) valueAnimator2.getAnimatedValue()).intValue();
                    ViewGroup.LayoutParams layoutParams = PushGuideBaseViewModeB.this.mRoot.getLayoutParams();
                    // The delta is the stored height minus the new value, so going from 20 to 35
                    // passes -15. The first frame compares against whatever height was stored
                    // before, which right after attach is WRAP_CONTENT (-2).
                    int i = layoutParams.height - intValue;
                    layoutParams.height = intValue;
                    PushGuideBaseViewModeB.this.mRoot.setLayoutParams(layoutParams);
                    if (PushGuideBaseViewModeB.this.mShowListener != null) {
                        PushGuideBaseViewModeB.this.mShowListener.call(Integer.valueOf(i));
                    }
                }
            });
            this.mShowAnim.setDuration(330L);
            this.mShowAnim.start();
        } else {
            // Immediate mode sets the full height directly, and no listener is called.
            ViewGroup.LayoutParams layoutParams = this.mRoot.getLayoutParams();
            layoutParams.height = getRootRealHeight();
            this.mRoot.setLayoutParams(layoutParams);
        }
        // Only an unchecked switch can trigger the tip.
        showTipForPushBar(z);
    }

    public int getRootRealHeight() {
        return DimenUtils.getDimensionPixelSize(DrawableResIds.drawable03);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void hide(boolean z) {
        // Stops a running grow and any pending tip, and hides a visible tip, before shrinking.
        ValueAnimator valueAnimator = this.mShowAnim;
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        Runnable runnable = this.mShowTipsRun;
        if (runnable != null) {
            TaskBridge.getDispatcher().removeCallbacks(runnable);
        }
        FrameLayout frameLayout = this.mTipViewContainer;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        if (!z) {
            // Shrinks from the measured height to 0 over 330 ms; the listener sees positive
            // deltas, so going from 60 to 45 passes 15.
            this.mHideAnim = ValueAnimator.ofInt(this.mRoot.getMeasuredHeight(), 0);
            this.mHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator2) {
                    int intValue = ((Integer) valueAnimator2.getAnimatedValue()).intValue();
                    ViewGroup.LayoutParams layoutParams = PushGuideBaseViewModeB.this.mRoot.getLayoutParams();
                    int i = layoutParams.height - intValue;
                    layoutParams.height = intValue;
                    PushGuideBaseViewModeB.this.mRoot.setLayoutParams(layoutParams);
                    if (PushGuideBaseViewModeB.this.mHideListener != null) {
                        PushGuideBaseViewModeB.this.mHideListener.call(Integer.valueOf(i));
                    }
                }
            });
            this.mHideAnim.setDuration(330L);
            this.mHideAnim.start();
            return;
        }
        // Immediate hide collapses the height to zero without calling the listener. Visibility is
        // left unchanged, so a following show treats the bar as already visible and starts from
        // its measured height.
        ViewGroup.LayoutParams layoutParams = this.mRoot.getLayoutParams();
        layoutParams.height = 0;
        this.mRoot.setLayoutParams(layoutParams);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.mSwitchButton.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void setChecked(boolean z) {
        // Returns early when the switch already has this state, so no redundant change reaches
        // SwitchButton.
        if (this.mSwitchButton.isChecked() == z) {
            return;
        }
        this.mSwitchButton.setChecked(z);
    }

    /**
     * Scrolls the tip container's content to offset (i, i2) and hides the container when z is
     * true; does nothing before the tip has been built.
     */
    public void scrollToPosition(int i, int i2, boolean z) {
        FrameLayout frameLayout = this.mTipViewContainer;
        if (frameLayout != null) {
            frameLayout.scrollTo(i, i2);
            if (z) {
                this.mTipViewContainer.setVisibility(8);
            }
        }
    }

    /**
     * Text for the tip bubble, read only when the tip view is first built.
     */
    public String getTipsText() {
        return "";
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public View getView() {
        return this;
    }

    public void showTipForPushBar(boolean z) {
        // Skips when hasTipsShown reports the tip as shown or when the switch is on.
        if (hasTipsShown() || z) {
            return;
        }
        // Tip views are built on first need and then reused; the container fills its parent so the
        // tip can be placed by absolute x and y.
        if (this.mTipViewContainer == null) {
            this.mTipViewContainer = new FrameLayout(this.mContext);
            this.mTipViewContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            CustomTipView.CustomTipViewBuilder customTipViewBuilder = new CustomTipView.CustomTipViewBuilder().setContext(this.mContext).setTipsText(getTipsText()).setArrowOffset(65);
            this.mTipView = new CustomTipView(customTipViewBuilder);
            this.mTipViewContainer.addView(this.mTipView, new ViewGroup.LayoutParams(-2, -2));
        }
        if (this.mShowTipsRun == null) {
            this.mShowTipsRun = new TipShowRunnable(this);
        }
        // Each call posts the same runnable again after 1.5 s, and hide and onDestroy remove it by
        // reference.
        TaskBridge.getDispatcher().postDelayed(this.mShowTipsRun, 1500L);
    }

    /**
     * Gate for showTipForPushBar; in this class it returns false, so the tip is not suppressed.
     */
    public boolean hasTipsShown() {
        return false;
    }

    /**
     * Called by TipShowRunnable once the tip is visible; does nothing in this class.
     */
    public void setTipsHasShown() {
    }

    public void setHideListener(Action1<Integer> action1) {
        this.mHideListener = action1;
    }

    public void setShowListener(Action1<Integer> action1) {
        this.mShowListener = action1;
    }

    public Action1<Integer> getHideListener() {
        return this.mHideListener;
    }

    public Action1<Integer> getShowListener() {
        return this.mShowListener;
    }

    @Override // com.tencent.news.ui.pushguide.view.PushGuide
    public void onDestroy() {
        if (this.mShowTipsRun != null) {
            TaskBridge.getDispatcher().removeCallbacks(this.mShowTipsRun);
        }
    }

    public void onPause() {
    }
}
