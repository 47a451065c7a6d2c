/*
 * Bottom-anchored guide panel that inflates a layout holding an alarm icon, tip text and a switch,
 * and slides itself in from below or out again with a fade. Construction runs init, which inflates
 * and themes the views, then installs listeners. A caller then places it with attach and drives it
 * through show and hide. Each direction uses one ValueAnimator that is built on first use and
 * reused afterwards. show cancels a running hide so the two never fight over visibility,
 * translation and alpha.
 */
package com.tencent.news.ui.pushguide.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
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

import com.tencent.news.biz.push.PushLayoutIds;
import com.tencent.news.biz.push.PushViewIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;

public class PushGuideBaseViewModeA extends FrameLayout implements PushGuide {
    public View mRoot;
    public ImageView mAlarm;
    public PushGuideSwitchButton mSwitchButton;
    public TextView mTipText;

    public ValueAnimator showAnimation;
    public ValueAnimator hideAnimation;


    /**
     * Kept for inflation in initView, which runs from inside the constructors, so it must be
     * assigned before init is called.
     */
    public Context mContext;
    /**
     * Only the two-argument constructor sets this; the others leave it false, so the switch starts
     * unchecked.
     */
    public boolean mIsChecked;


    public PushGuideBaseViewModeA(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PushGuideBaseViewModeA(@NonNull Context context, boolean isChecked) {
        super(context);
        mContext = context;
        mIsChecked = isChecked;
        init();
    }

    public PushGuideBaseViewModeA(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PushGuideBaseViewModeA(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Runs during construction, so any override of initView, getLayoutId or initListener runs
     * before a subclass's own field initialisers have run.
     */
    public void init() {
        initView();
        initListener();
    }

    public void initListener() {

    }

    public int getLayoutId() {
        return PushLayoutIds.pushGuideViewModeA;
    }

    public void initView() {
        // Fills the parent by default; attach replaces these params for RelativeLayout and
        // FrameLayout containers, and other container types keep them.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(mContext).inflate(getLayoutId(), this, true);
        mRoot = findViewById(ResIds.root);
        mAlarm = (ImageView) findViewById(PushViewIds.alarm);
        mTipText = (TextView) findViewById(ResIds.tipText);
        mSwitchButton = (PushGuideSwitchButton) findViewById(PushViewIds.switchButton);
        // The inflated layout may not contain a switch, so every later use of mSwitchButton checks
        // for null too.
        if (mSwitchButton != null) {
            mSwitchButton.setChecked(mIsChecked);
        }
        this.applyTheme();
    }


    @Override
    public void attach(ViewGroup containerView) {
        // Pins the panel to the container's bottom edge at its content height, where the slide
        // animations start and end.
        if (containerView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            setLayoutParams(layoutParams);
        } else if (containerView instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM;
            setLayoutParams(layoutParams);
        }
        containerView.addView(this);
    }

    public void onViewFullShow() {
    }

    @Override
    public void show(boolean checkStatus, boolean anim) {
        // The checked state passed here overrides the one given at construction.
        if (mSwitchButton != null) {
            mSwitchButton.setChecked(checkStatus);
        }
        if (hideAnimation != null) {
            // Cancelling fires the hide listener, which sets the view to GONE, so visibility has
            // to be set back to VISIBLE after this step, not before.
            hideAnimation.cancel();
        }
        this.setVisibility(VISIBLE);

        if (showAnimation == null) {
            showAnimation = ValueAnimator.ofFloat(0f, 1f);
            showAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // At value 0 the panel sits one full push-guide height below its place and is
                    // transparent; with a 200 px height, value 0.5 gives translationY 100 px and
                    // alpha 0.5, and value 1 rests it in place, fully opaque.
                    PushGuideBaseViewModeA.this.setTranslationY((1 - value) * getRealHeight());
                    PushGuideBaseViewModeA.this.setAlpha(value);
                }
            });
            showAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Subclasses hook in here once the panel is fully in view.
                    onViewFullShow();
                }

            });
            showAnimation.setDuration(330);
        }
        // Calling start on an animator that is already running restarts it from value 0.
        showAnimation.start();
    }

    @Override
    public void hide(boolean anim) {
        if (anim) {
            return;
        }
        if (hideAnimation == null) {
            hideAnimation = ValueAnimator.ofFloat(0f, 1f);
            hideAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // This mirrors the show animation: at value 0 the panel is in place and
                    // opaque, and at value 1 it is a full height lower and transparent.
                    PushGuideBaseViewModeA.this.setTranslationY(value * getRealHeight());
                    PushGuideBaseViewModeA.this.setAlpha(1 - value);
                }
            });
            hideAnimation.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    hideView();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hideView();
                }

                public final void hideView() {
                    PushGuideBaseViewModeA.this.setVisibility(GONE);
                }
            });
            hideAnimation.setDuration(330);
        }
        hideAnimation.start();
    }

    @Override
    public void applyTheme() {
        if (mSwitchButton != null) {
            mSwitchButton.applyTheme();
        }
    }

    public int getRealHeight() {
        // This is read from application resources on each animation frame, so it takes no account
        // of the measured height of this view.
        return AppUtil.getGlobalApplication().getResources().getDimensionPixelOffset(ResourceIds.pushGuideHeight);
    }

    @Override
    public void onDestroy() {}

    public void onPause() {}

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mSwitchButton == null) {
            return;
        }
        // When the state already matches, the button is left untouched.
        if (mSwitchButton.isChecked() == checked) {
            return;
        }
        mSwitchButton.setChecked(checked);

    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // A null listener is ignored, so this cannot clear a listener that is already set.
        if (mSwitchButton == null || listener == null) {
            return;
        }
        mSwitchButton.setCheckedListener(listener);
    }

    public PushGuideSwitchButton getSwitchButton() {
        return mSwitchButton;
    }

}
