/*
 * Shows a two-option vote result as a split horizontal bar with a percentage and a title on each
 * side, and can animate the bar growing in. setData reads the first two options and fills the
 * texts. It turns ratios or vote counts into layout weights kept in mLeftWeight and mRightWeight,
 * then picks bar visibility and backgrounds and highlights one side. setPreAnimState and
 * showResultAnim read those stored weights and the icon chosen by setUIColor, so setData must run
 * before either of them. cancelAnim stops a running animation and restores resting alpha, offset
 * and scale; setData calls it first so a reused view does not keep an old animation.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.tencent.news.news.list.NewsListLayoutRes;
import com.tencent.news.news.list.NewsListLayouts;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.util.List;

/**
 * 投票列表
 */
public class VoteAfterItemPKView extends FrameLayout implements RecyclableVoteView {
    /**
     * Animation durations in milliseconds: 500 for the title slide, 750 for bar growth, 250 for
     * the fades and the icon scale, and 80 for the short hold before growth.
     */
    public static final int INT_500 = 500;
    public static final int INT_750 = 750;
    /**
     * Negative, so the result title area starts above its resting place and slides down to zero in
     * showResultAnim; setPreAnimState applies the same start offset.
     */
    public static final int START_ANIM_RESULT_TITLE_TRANSLATE_Y = -DimenUtils.getDimensionPixelSize(ResourceIds.vote_result_title_offset);
    public static final int INT_250 = 250;
    public static final int INT_80 = 80;
    public static final int INT_580 = 580;

    public static final float FLOAT_1 = 1.0F;
    public static final float FLOAT_1_DOT_5 = 1.5F;
    public static final float FLOAT_0 = 0.0F;
    public static final int INT_2 = 2;
    /**
     * Threshold below which a percentage counts as zero in resultForHide, so a tiny non-zero value
     * such as 0.0005 is also treated as zero.
     */
    public static final double DOUBLE_DOT_001 = 0.001D;
    public static final int INT_160 = 160;

    private static final int MIN_WEIGHT = 1;
    /**
     * Smallest weight a bar side gets, and the starting weight of each bar in the animation. For
     * example, a ratio of 0.01 is lifted to weight 0.02, with 0.98 for the other side.
     */
    private static final float MIN_SHOW_PROGRESS = 0.02F;
    private static final float MAX_SHOW_PROGRESS = 1.0f;

    private AnimatorSet mResultAnimatorSet;

    public TextView mLeftPercentTv;
    public TextView mRightPercentTv;

    public View mAllProgress;
    public View mLeftProgressView;
    public View mRightProgressView;
    public View mLeftGap;
    public View mCenterGap;
    public View mRightGap;
    public View mAllResultTitleArea;
    public TextView mLeftTitle;
    public TextView mLeftTitleIcon;
    public TextView mRightTitle;
    public TextView mRightTitleIcon;
    public View mShowTitleIcon;

    /**
     * Final layout weights for the two bar sides, set by setData and read by setPreAnimState and
     * showResultAnim. In the normal case they are raw vote counts, so only their proportion
     * matters.
     */
    public float mLeftWeight;
    public float mRightWeight;

    public VoteAfterItemPKView(Context context) {
        super(context);
        init();
    }

    public VoteAfterItemPKView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteAfterItemPKView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this frame and caches the child views. Later code casts the bar and
     * gap layout params to LinearLayout.LayoutParams, so the layout must keep those views inside a
     * LinearLayout.
     */
    private void init() {
        inflate(getContext(), getLayoutId(), this);
        mLeftPercentTv = findViewById(NewsListResourceIds.tv_left_percent);
        mRightPercentTv = findViewById(NewsListResourceIds.tv_right_percent);
        mAllProgress = findViewById(NewsListResourceIds.fl_all_progress);
        mLeftProgressView = findViewById(NewsListResourceIds.v_left_progress);
        mRightProgressView = findViewById(NewsListResourceIds.v_right_progress);
        mLeftGap = findViewById(NewsListResourceIds.v_left_gap);
        mCenterGap = findViewById(ResIds.gravity_center_gap);
        mRightGap = findViewById(NewsListResourceIds.v_right_gap);
        mAllResultTitleArea = findViewById(NewsListResourceIds.ll_all_result_title);
        mLeftTitle = findViewById(ResIds.title_left_text);
        mLeftTitleIcon = findViewById(NewsListResourceIds.title_left_icon);
        mRightTitle = findViewById(NewsListResourceIds.title_right_text);
        mRightTitleIcon = findViewById(NewsListResourceIds.title_right_icon);
    }

    public int getLayoutId() {
        return NewsListLayoutRes.view_vote_after_item_pk;
    }

    public void setData(List<VoteOptionItem> items) {
        setData(items, true);
    }

    /**
     * Needs at least two options; with fewer, nothing changes. Options after the second are
     * ignored.
     */
    public void setData(List<VoteOptionItem> items, boolean needAnim) {
        if (CollectionUtils.sizeOrZero(items) < INT_2) {
            return;
        }
        // Stops any running result animation before the weights change, so it does not overlap the
        // new values.
        cancelAnim();
        VoteOptionItem left = items.get(0);
        VoteOptionItem right = items.get(1);
        mLeftPercentTv.setText(left.getPercentText());
        mRightPercentTv.setText(right.getPercentText());
        mLeftTitle.setText(left.title);
        mRightTitle.setText(right.title);

        LinearLayout.LayoutParams leftProgressLayoutParams = (LinearLayout.LayoutParams) mLeftProgressView.getLayoutParams();
        LinearLayout.LayoutParams rightProgressLayoutParams = (LinearLayout.LayoutParams) mRightProgressView.getLayoutParams();
        LinearLayout.LayoutParams leftGapLayoutParams = (LinearLayout.LayoutParams) mLeftGap.getLayoutParams();
        LinearLayout.LayoutParams rightGapLayoutParams = (LinearLayout.LayoutParams) mRightGap.getLayoutParams();

        // Both ratios zero gives equal halves. A side below MIN_SHOW_PROGRESS is pinned to 0.02,
        // with 0.98 for the other side. Otherwise raw vote counts are used: 30 and 70 votes give
        // weights 30 and 70, a 30:70 split. Left is tested before right, so when both ratios are
        // small but not both zero, the left branch wins.
        if (left.getRatio() == FLOAT_0 && right.getRatio() == FLOAT_0) {
            mLeftWeight = 1.0f * MIN_WEIGHT;
            mRightWeight = 1.0f * MIN_WEIGHT;
        } else if (left.getRatio() < MIN_SHOW_PROGRESS) {
            mLeftWeight = MIN_SHOW_PROGRESS;
            mRightWeight = MAX_SHOW_PROGRESS - MIN_SHOW_PROGRESS;
        } else if (right.getRatio() < MIN_SHOW_PROGRESS) {
            mLeftWeight = MAX_SHOW_PROGRESS - MIN_SHOW_PROGRESS;
            mRightWeight = MIN_SHOW_PROGRESS;
        } else {
            mLeftWeight = left.voteCount;
            mRightWeight = right.voteCount;
        }
        // With needAnim, the bars take their final weights and the gaps get none. Without it, each
        // gap takes the weight less 0.02 and the bar keeps 0.02, so each side still totals its
        // weight. For example, weight 30 gives a gap of 29.98 and a bar of 0.02.
        if (needAnim) {
            leftGapLayoutParams.weight = 0;
            rightGapLayoutParams.weight = 0;
            leftProgressLayoutParams.weight = mLeftWeight;
            rightProgressLayoutParams.weight = mRightWeight;
        } else {
            leftGapLayoutParams.weight = mLeftWeight - MIN_SHOW_PROGRESS;
            rightGapLayoutParams.weight = mRightWeight - MIN_SHOW_PROGRESS;
            leftProgressLayoutParams.weight = MIN_SHOW_PROGRESS;
            rightProgressLayoutParams.weight = MIN_SHOW_PROGRESS;
        }

        // Percentages, not the ratios used above, drive visibility and backgrounds. setUIColor is
        // given only the left option.
        resultForHide(left.getPercent(), right.getPercent());
        setUIColor(left);

    }

    /**
     * When exactly one side is below the threshold, that bar and the center gap are hidden and
     * rounded backgrounds are used, leaving a single bar. When both or neither side are zero, both
     * bars show with semicircle backgrounds and the center gap between them.
     */
    private void resultForHide(float leftPercent, float rightPercent) {
        LogUtils.logInfo("weight_log", "leftPercent:" + leftPercent + " rightPercent:" + rightPercent);
        if (leftPercent < DOUBLE_DOT_001 && rightPercent < DOUBLE_DOT_001) { // 均为0
            ViewUtils.setVisibilityValue(mCenterGap, View.VISIBLE);
            ViewUtils.setVisibilityValue(mLeftProgressView, View.VISIBLE);
            ViewUtils.setVisibilityValue(mRightProgressView, View.VISIBLE);
            SkinHelper.setViewBackgroundRes(mLeftProgressView, getLeftSemicircleBg());
            SkinHelper.setViewBackgroundRes(mRightProgressView, getRightSemicircleBg());
        } else if (leftPercent < DOUBLE_DOT_001) {
            ViewUtils.setVisibilityValue(mRightProgressView, View.VISIBLE);
            ViewUtils.setVisibilityValue(mLeftProgressView, View.GONE);
            ViewUtils.setVisibilityValue(mCenterGap, View.GONE);
            SkinHelper.setViewBackgroundRes(mLeftProgressView, getLeftRoundBg());
            SkinHelper.setViewBackgroundRes(mRightProgressView, getRightRoundBg());
        } else if (rightPercent < DOUBLE_DOT_001) {
            ViewUtils.setVisibilityValue(mLeftProgressView, View.VISIBLE);
            ViewUtils.setVisibilityValue(mRightProgressView, View.GONE);
            ViewUtils.setVisibilityValue(mCenterGap, View.GONE);
            SkinHelper.setViewBackgroundRes(mLeftProgressView, getLeftRoundBg());
            SkinHelper.setViewBackgroundRes(mRightProgressView, getRightRoundBg());
        } else {
            ViewUtils.setVisibilityValue(mLeftProgressView, View.VISIBLE);
            ViewUtils.setVisibilityValue(mRightProgressView, View.VISIBLE);
            ViewUtils.setVisibilityValue(mCenterGap, View.VISIBLE);
            SkinHelper.setViewBackgroundRes(mLeftProgressView, getLeftSemicircleBg());
            SkinHelper.setViewBackgroundRes(mRightProgressView, getRightSemicircleBg());
        }
    }

    /**
     * These background getters are public and non-final, so a subclass can swap the drawables;
     * resultForHide reads them on every setData.
     */
    @DrawableRes
    public int getLeftRoundBg() {
        return NewsListLayouts.LAYOUT_40;
    }

    @DrawableRes
    public int getRightRoundBg() {
        return NewsListLayouts.LAYOUT_42;
    }

    @DrawableRes
    public int getLeftSemicircleBg() {
        return NewsListLayouts.LAYOUT_44;
    }

    @DrawableRes
    public int getRightSemicircleBg() {
        return NewsListLayouts.LAYOUT_46;
    }

    /**
     * Works whether or not an animation exists. The set is cancelled only if present, but alpha,
     * title offset and both icon scales are always forced back to their resting values.
     */
    public void cancelAnim() {
        if (mResultAnimatorSet != null) {
            mResultAnimatorSet.cancel();
        }
        ViewUtils.setAlphaValue(mAllProgress, FLOAT_1);
        ViewUtils.setAlphaValue(mAllResultTitleArea, FLOAT_1);
        ViewUtils.setTranslationYValue(mAllResultTitleArea, 0);
        ViewUtils.setScaleXY(mLeftTitleIcon, FLOAT_1);
        ViewUtils.setScaleXY(mRightTitleIcon, FLOAT_1);
    }

    /**
     * Puts the view in the first frame of showResultAnim. Bars sit at 0.02 with gaps holding the
     * rest of each side's weight, the bar area and title are transparent, the title is lifted by
     * the start offset, and the highlighted icon is scaled to zero. Call after setData so the
     * weights and mShowTitleIcon are set.
     */
    public void setPreAnimState() {
        LinearLayout.LayoutParams leftProgressLayoutParams = (LinearLayout.LayoutParams) mLeftProgressView.getLayoutParams();
        LinearLayout.LayoutParams rightProgressLayoutParams = (LinearLayout.LayoutParams) mRightProgressView.getLayoutParams();
        LinearLayout.LayoutParams leftGapLayoutParams = (LinearLayout.LayoutParams) mLeftGap.getLayoutParams();
        LinearLayout.LayoutParams rightGapLayoutParams = (LinearLayout.LayoutParams) mRightGap.getLayoutParams();
        leftGapLayoutParams.weight = mLeftWeight - MIN_SHOW_PROGRESS;
        rightGapLayoutParams.weight = mRightWeight - MIN_SHOW_PROGRESS;
        leftProgressLayoutParams.weight = MIN_SHOW_PROGRESS;
        rightProgressLayoutParams.weight = MIN_SHOW_PROGRESS;
        ViewUtils.setAlphaValue(mAllProgress, 0);
        ViewUtils.setAlphaValue(mAllResultTitleArea, 0);
        ViewUtils.setTranslationYValue(mAllResultTitleArea, START_ANIM_RESULT_TITLE_TRANSLATE_Y);
        ViewUtils.setScaleXY(mShowTitleIcon, 0);
    }

    /**
     * Only the passed item's flag is checked. setData passes the left option, so when it is not
     * selected the right side is highlighted even if no option is. The icon made visible is kept
     * in mShowTitleIcon for the scale animation.
     */
    public void setUIColor(VoteOptionItem item) {
        if (item.isOptionSelected) {
            SkinHelper.setTextColorRes(mLeftTitle, AttrRes2.attrGroup4Sub13);
            SkinHelper.setTextColorRes(mRightTitle, AttrRes2.attrGroup4Sub9);
            ViewUtils.setVisibilityValue(mLeftTitleIcon, View.VISIBLE);
            ViewUtils.setVisibilityValue(mRightTitleIcon, View.GONE);
            mShowTitleIcon = mLeftTitleIcon;
        } else {
            SkinHelper.setTextColorRes(mLeftTitle, AttrRes2.attrGroup4Sub9);
            SkinHelper.setTextColorRes(mRightTitle, AttrRes2.attrGroup3Sub20);
            ViewUtils.setVisibilityValue(mLeftTitleIcon, View.GONE);
            ViewUtils.setVisibilityValue(mRightTitleIcon, View.VISIBLE);
            mShowTitleIcon = mRightTitleIcon;
        }
    }

    /**
     * Builds a fresh AnimatorSet on each call, cancelling any earlier one first.
     */
    public void showResultAnim() {
        if (mResultAnimatorSet != null) {
            mResultAnimatorSet.cancel();
            mResultAnimatorSet = null;
        }
        mResultAnimatorSet = new AnimatorSet();
        mResultAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animator) {
                // A cancelled set jumps its animators to their end values, so cancelling mid-run
                // shows the full result rather than a half-grown bar.
                mResultAnimatorSet.setupEndValues();
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {

            }
        });

        //left 回退
        ObjectAnimator weightProgressResetLeft = ObjectAnimator.ofFloat(new WeightedViewPair(mLeftProgressView, mLeftGap, mLeftWeight), "weight", MIN_SHOW_PROGRESS, MIN_SHOW_PROGRESS);
        // Holds both bars at 0.02 for 80 ms while the bar area fades in; this works as the delay
        // before growth starts.
        weightProgressResetLeft.setDuration(INT_80);

        //right 回退
        ObjectAnimator weightProgressResetRight = ObjectAnimator.ofFloat(new WeightedViewPair(mRightProgressView, mRightGap, mRightWeight), "weight", MIN_SHOW_PROGRESS,
                MIN_SHOW_PROGRESS);
        weightProgressResetRight.setDuration(INT_80);

        //left progress
        ObjectAnimator weightProgressLeft = ObjectAnimator.ofFloat(new WeightedViewPair(mLeftProgressView, mLeftGap, mLeftWeight), "weight", MIN_SHOW_PROGRESS, mLeftWeight);
        // Each side grows from 0.02 to its full weight over 750 ms, decelerating toward the end.
        // The pair is also given the side's full weight.
        weightProgressLeft.setDuration(INT_750);
        weightProgressLeft.setInterpolator(new DecelerateInterpolator());

        //right progress
        ObjectAnimator weightProgressRight = ObjectAnimator.ofFloat(new WeightedViewPair(mRightProgressView, mRightGap, mRightWeight), "weight", MIN_SHOW_PROGRESS, mRightWeight);
        weightProgressRight.setDuration(INT_750);
        weightProgressRight.setInterpolator(new DecelerateInterpolator());

        //表格 progress
        ObjectAnimator progressAlpha = ObjectAnimator.ofFloat(mAllProgress, "alpha", FLOAT_0, FLOAT_1);
        progressAlpha.setDuration(INT_250);
        progressAlpha.setInterpolator(new DecelerateInterpolator());

        //标题纵向位移
        ObjectAnimator resultTitlePlaceAnim = ObjectAnimator.ofFloat(mAllResultTitleArea, "translationY", START_ANIM_RESULT_TITLE_TRANSLATE_Y, FLOAT_0);
        resultTitlePlaceAnim.setDuration(INT_500);
        resultTitlePlaceAnim.setInterpolator(new DecelerateInterpolator());

        //整体标题透明度
        ObjectAnimator resultTitleAlphaAnim = ObjectAnimator.ofFloat(mAllResultTitleArea, "alpha", FLOAT_0, FLOAT_1);
        resultTitleAlphaAnim.setDuration(INT_250);
        resultTitleAlphaAnim.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleXAnim = null;
        ObjectAnimator scaleYAnim = null;
        //hook选中放大效果
        if (mShowTitleIcon != null) {
            scaleXAnim = ObjectAnimator.ofFloat(mShowTitleIcon, "scaleX", FLOAT_0, FLOAT_1);
            scaleXAnim.setDuration(INT_250);
            scaleXAnim.setInterpolator(new DecelerateInterpolator());
            scaleYAnim = ObjectAnimator.ofFloat(mShowTitleIcon, "scaleY", FLOAT_0, FLOAT_1);
            scaleYAnim.setDuration(INT_250);
            scaleYAnim.setInterpolator(new DecelerateInterpolator());
        }

        // Timeline: at 0 ms the holds and the 250 ms bar fade start. At 80 ms, when the left hold
        // ends, bar growth, the 500 ms title slide and the title fade start. At 580 ms, when the
        // slide ends, the icon scales in over 250 ms, so it finishes at 830 ms together with the
        // bars.
        mResultAnimatorSet.play(weightProgressResetLeft)
                .with(weightProgressResetRight)
                .with(progressAlpha);
        mResultAnimatorSet.play(weightProgressLeft)
                .with(weightProgressRight)
                .with(resultTitlePlaceAnim)
                .with(resultTitleAlphaAnim)
                .after(weightProgressResetLeft);

        // Scaling is added only when setUIColor has already chosen an icon.
        if (scaleXAnim != null && scaleYAnim != null) {
            mResultAnimatorSet.play(scaleXAnim).with(scaleYAnim).after(resultTitlePlaceAnim);
        }

        LogUtils.logInfo("weight_log", "---start()---");
        mResultAnimatorSet.start();
    }

}
