/*
 * Shows the bubble that congratulates the user on an earned medal. setTextContentStr adds a
 * rounded tip with resource-based margins to the tips root. show records the time, plays a 330 ms
 * scale-up and schedules hide after 5000 ms. hide refuses to act within 4000 ms of the last show;
 * otherwise it plays a 330 ms scale-down and sets the view GONE. The upgrade logo starts INVISIBLE
 * and becomes visible only when the show animation ends. Each method hands off to a registered
 * patch redirector when one exists and then returns.
 */
package com.tencent.news.ui.medal.view.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.user.UserResIdsC;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.view.CustomTipView;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 恭喜你获得了XXX勋章的气泡
 */
public class MedalTipView extends FrameLayout {

    /**
     * Minimum time in milliseconds between a show and a hide that takes effect, compared against
     * mShowTime.
     */
    private static final int INTERVAL = 4000;
    private static final int DELAY_MILLIS_5000 = 5000;
    /**
     * Duration shared by the show and hide scale animations.
     */
    private static final int DURATION_MILLIS_330 = 330;
    private ViewGroup mRoot;
    private CustomTipView mTips;
    /**
     * Built on the first show, so its pivot uses the size and position measured at that moment and
     * is not recomputed later.
     */
    private ScaleAnimation mMedalTipsShowAnim;
    private ScaleAnimation mMedalTipsHideAnim;
    private Runnable mHideRun;
    private View mUpgradeLogo;
    private Context mContext;
    /**
     * Wall-clock time of the last show, read by hide to enforce INTERVAL.
     */
    private long mShowTime;

    public MedalTipView(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MedalTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MedalTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            // Returning here skips initView, leaving mRoot and mUpgradeLogo null for this
            // instance.
            return;
        }
        this.mContext = context;
        initView();
    }

    private void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        LayoutInflater.from(mContext).inflate(UserResIdsC.userResIdD15, this, true);
        mUpgradeLogo = findViewById(ResIds.upgradeLogo);
        // INVISIBLE rather than GONE keeps the logo's space in the layout, so the bubble's size
        // does not jump when the show animation ends.
        ViewUtils.setVisibilityValue(mUpgradeLogo, INVISIBLE);
        mRoot = findViewById(ResIds.tipsRoot);
    }

    public void hide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        if (!ViewUtils.isVisible(this)) {
            return;
        }

        // For example, with a show at 0 ms, a hide at 3000 ms returns here and is not retried,
        // while the runnable at 5000 ms passes because 5000 is at least 4000.
        if (System.currentTimeMillis() - mShowTime < INTERVAL) {
            return;
        }

        // Created lazily on the first effective hide and cached; it scales to zero about a pivot
        // at half the measured width and at getY().
        if (null == mMedalTipsHideAnim) {
            int width = ViewUtils.getMeasuredWidthSafe(this);
            mMedalTipsHideAnim = new ScaleAnimation(1.0f, 0f, 1.0f, 0f,
                    width / 2f, getY());
            mMedalTipsHideAnim.setDuration(DURATION_MILLIS_330);
        }
        setAnimation(mMedalTipsHideAnim);
        mMedalTipsHideAnim.start();
        // The visibility is set to GONE right after the animation starts, not from an end
        // callback.
        ViewUtils.setVisibilityValue(this, GONE);
    }

    public void setArrowPos(float pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, new Object[]{this, Float.valueOf(pos)});
            return;
        }
        mTips.setArrowPosition(pos);
    }

    public void setTextContentStr(String textContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, textContent);
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margins are read from dimension resources in left, top, right, bottom order.
        params.setMargins(DimenUtils.getDimensionPixel(ResourceIds.resId068),
                DimenUtils.getDimensionPixel(ResourceIds.resId249),
                DimenUtils.getDimensionPixel(ResourceIds.resId008),
                DimenUtils.getDimensionPixel(ResourceIds.resId249));
        int color = AttrRes2.attrGroup4Sub11;
        mTips = new CustomTipView
                .CustomTipViewBuilder()
                .setContext(mContext)
                .setTipText(textContent)
                .setBgColor(color)        // 背景颜色
                .setCornerRadius(66)    // 圆角大小
                .build();
        // Each call inserts a new tip at index 0, so it is drawn beneath the root's other
        // children.
        mRoot.addView(mTips, 0, params);
        ViewUtils.setLayoutGravity(mTips, Gravity.BOTTOM);
    }

    public void show() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4568, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Written before anything else so that hide measures its interval from this call.
        mShowTime = System.currentTimeMillis();
        int width = ViewUtils.getMeasuredWidthSafe(this);
        int height = ViewUtils.getMeasuredHeightSafe(this);
        if (null == mMedalTipsShowAnim) {
            // The pivot sits at half the width and at getY() plus the height. For example, width
            // 300, height 80 and y 0 give a pivot of (150, 80), so the bubble grows from its
            // bottom centre.
            mMedalTipsShowAnim = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
                    width /2f, getY() + height);
            mMedalTipsShowAnim.setDuration(DURATION_MILLIS_330);
            mMedalTipsShowAnim.setAnimationListener(new Animation.AnimationListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4566, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, MedalTipView.this);
                    }
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4566, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this, animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4566, (short) 3);
                    if (redirector != null) {
                        redirector.redirect((short) 3, this, animation);
                        return;
                    }
                    // The upgrade logo appears only after the scale-up has finished.
                    ViewUtils.setVisibilityValue(mUpgradeLogo, VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4566, (short) 4);
                    if (redirector != null) {
                        redirector.redirect((short) 4, this, animation);
                    }
                }
            });
        } else {
            // When reused, the cached animation is cancelled before it is started again.
            mMedalTipsShowAnim.cancel();
        }
        setAnimation(mMedalTipsShowAnim);
        mMedalTipsShowAnim.start();

        if (mHideRun == null) {
            mHideRun = new Runnable() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4567, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, MedalTipView.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4567, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                        return;
                    }
                    hide();
                }
            };
        }

        // Earlier posts are not removed, so every show adds another delayed hide, and each one is
        // still checked against INTERVAL.
        this.postDelayed(mHideRun, DELAY_MILLIS_5000);
    }
}
