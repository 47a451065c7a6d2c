/*
 * Renders one vote option as a progress bar with a title, an icon and a percent label, in one of
 * three modes picked by a view-type string, and animates the reveal of the result. setData cancels
 * any running animation, stores the model, context type and mode, and then routes through setUpUI
 * to a builder for that mode. Only the before-vote mode shows the click view, whose click posts
 * the option through VoteUpdateEvent. showResultAnim reads mModel, so it needs a prior setData; it
 * keeps its AnimatorSet in mResultAnimatorSet, which cancelAnim also stops. Skin changes re-run
 * setData through a weakly held listener.
 */
package com.tencent.news.ui.speciallist.view.topvote;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringDef;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListDrawables;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.vote.VoteOptionItem;
import com.tencent.news.ui.vote.VoteUpdateEvent;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.lang.ref.WeakReference;

public class VoteItemButtonView extends FrameLayout implements RecyclableVoteView {
    public static final float FLOAT_0_DOT_96 = 0.96f;
    public static final float FLOAT_2 = 2f;
    public static final float FLOAT_1_DOT_1 = 1.1f;
    public static final float FLOAT_1 = 1F;
    public static final float FLOAT_0 = 0F;

    public static final int INT_100 = 100;
    public static final int INT_2000 = 2000;
    public static final int INT_10 = 10;
    public static final int INT_400 = 400;
    public static final int INT_160 = 160;
    public static final int INT_500 = 500;
    public static final int INT_330 = 330;
    public static final int INT_750 = 750;

    /**
     * Read once when the class loads; used as extra width beside the percent text when working out
     * the option group's starting horizontal offset.
     */
    private static int PERCENT_TXT_RIGHT_MARGIN = DimenUtils.getDimenPxInt(ResourceIds.percentTxtRightMargin);
    /**
     * Stays 0 in this class, so the width check in resultOneAnim reduces to the frame being wider
     * than the group.
     */
    private static int RESULT_OPTION_TXT_LEFT_MARGIN = 0;


    public View mClickView;
    public ProgressBar mProgressBar;
    public ViewGroup mOptionFrameLayout;
    public ViewGroup mOptionGroup;
    public TextView mOptionTv;
    public TextView mOptionIcon;
    public TextView mPercentTv;
    public VoteOptionItem mModel;
    /**
     * X of the option group captured in showResultAnim before any translation; it caps the
     * starting offset so the group is never shifted right by more than its own X.
     */
    public float mOptionGroupPreAnimX;

    public String mContextType;

    @VoteButtonViewType
    private String mViewType;

    /**
     * Held so that showResultAnim and cancelAnim can stop an animation that is still running
     * before the view is reused or restarted.
     */
    private AnimatorSet mResultAnimatorSet;
    private boolean mDisableSkin = false;

    public VoteItemButtonView(Context context) {
        super(context);
        // Read before init() because init decides from this flag whether to bind the skin
        // listener.
        mDisableSkin = SkinInternalHelper.readSkinEnabledFlag(context, null);
        init();
    }

    public VoteItemButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDisableSkin = SkinInternalHelper.readSkinEnabledFlag(context, attrs);
        init();
    }

    public VoteItemButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDisableSkin = SkinInternalHelper.readSkinEnabledFlag(context, attrs);
        init();
    }


    /**
     * Binds the skin listener first, then inflates the layout and looks up child views; the later
     * code uses these fields directly and assumes each id is present in the layout.
     */
    private void init() {
        if (!mDisableSkin) {
            SkinHelper.bindSkin(this, new SkinRefreshListener(this));
        }

        inflate(getContext(), NewsListResourceIds.layoutVoteItemButton, this);
        mClickView = findViewById(ListResourceIds.voteClickView);
        mProgressBar = findViewById(ResIds.progressBar);
        mOptionFrameLayout = findViewById(ListResourceIds.voteOptionFrameLayout);
        mOptionGroup = findViewById(ListResourceIds.voteOptionGroup);
        mOptionTv = findViewById(ResIds.optionTv);
        mOptionIcon = findViewById(ResIds.optionIcon);
        mPercentTv = findViewById(ListResourceIds.votePercentTv);
        initListener();
    }

    private void initListener() {
        ViewUtils.setClickListenerWithArg(mClickView, INT_500, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                // Clicks do nothing until setData has stored a model.
                if (mModel != null) {
                    if (!NetStatusHelper.isConnected()) {
                        // The offline toast is posted to the main thread; when connected, the
                        // current model is posted instead.
                        AppUtil.postToMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastHelper2.getInstance().showDefault("网络无法连接");
                            }
                        });
                    } else {
                        VoteUpdateEvent.postOption(mModel, 1);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * 设置传递过来的数据，
     *
     * @param model
     * @param contextType
     */
    public void setData(VoteOptionItem model, String contextType, @VoteButtonViewType String viewType) {
        // A null model returns early, leaving the previous data, UI and any running animation
        // unchanged.
        if (model == null) {
            return;
        }
        // Resetting the alpha, translation and icon scale first keeps a half-finished result
        // animation of the previous model from leaking into the new binding.
        cancelAnim();
        mViewType = viewType;
        mModel = model;
        mContextType = contextType;
        setUpUI(model);
        // Reporting happens on every successful setData, including the re-runs triggered by skin
        // changes.
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(mClickView, "em_vote_option")
                .putParam("vote_option_id", mModel.itemId)
                .putParam("context_type", mContextType)
                .report();
    }

    /**
     * The mode strings are compared with equals on the constant, so a null or unknown mViewType
     * matches no branch and leaves the UI as it was.
     */
    public void setUpUI(VoteOptionItem model) {
        if (VoteButtonViewType.BEFORE.equals(mViewType)) {
            beforeTypeUi(model);
        } else if (VoteButtonViewType.AFTER.equals(mViewType)) {
            afterTypeUi(model);
        } else if (VoteButtonViewType.EXPIRE.equals(mViewType)) {
            expireTypeUi(model);
        }
    }

    /**
     * 投票前的UI展示
     *
     * @param model
     */
    private void beforeTypeUi(VoteOptionItem model) {
        layoutModifyForVote();
        setBeforeVoteUi(model);
    }

    /**
     * 用户已经投票的情况下的ui展示
     *
     * @param model
     */
    private void afterTypeUi(VoteOptionItem model) {
        layoutModifyForResult();
        // After voting, the option the user chose gets the selected styling and icon; every other
        // option gets the plain result styling.
        if (model.isOptionSelected) {
            setMyVoteUI(model);
        } else {
            setNonMyVoteUI(model);
        }
    }

    /**
     * ui展示的是非投票态
     * 屏蔽掉点击事件
     *
     * @param model
     */
    private void expireTypeUi(VoteOptionItem model) {
        // Expired votes always use the non-selected styling, even when isOptionSelected is true,
        // and the click view is hidden.
        layoutModifyForResult();
        setNonMyVoteUI(model);
    }

    private void layoutModifyForVote() {
        ViewUtils.setVisibilityValue(mClickView, View.VISIBLE);
        ViewUtils.setLayoutGravity(mOptionGroup, Gravity.CENTER);
    }

    private void layoutModifyForResult() {
        goneClickView();
        ViewUtils.setLayoutGravity(mOptionGroup, Gravity.CENTER_VERTICAL);
    }

    public void goneClickView() {
        ViewUtils.setVisibilityValue(mClickView, View.GONE);
    }

    /**
     * Before voting the bar is empty and the percent label is hidden, but its text is still set,
     * because showResultAnim later measures and fades in that same text.
     */
    private void setBeforeVoteUi(VoteOptionItem model) {
        Drawable drawable = SkinHelper.getDrawable(getContext(), NewsListDrawables.voteProgressNormal);
        if (model.isOptionSelected) {
            drawable = SkinHelper.getDrawable(getContext(), NewsListDrawables.voteProgressSelected);
            myVotePercentTvColor();
        } else {
            nonMyVotePercentTvColor();
        }
        // mutate() gives this view its own drawable state, so the stroke change below does not
        // alter other views that load the same drawable.
        drawable.mutate();
        Drawable progressDrawable = null;
        // The stroke is only recoloured when the first layer is a GradientDrawable; any other
        // shape keeps its own stroke.
        if (drawable instanceof LayerDrawable) {
            progressDrawable = ((LayerDrawable) drawable).getDrawable(0);
        }
        if (progressDrawable instanceof GradientDrawable) {
            int color = SkinHelper.getContextColor(getContext(), getStrokeColor());
            int stroke = DimenUtils.getDimenPxInt(ResourceIds.strokeWidth);
            ((GradientDrawable) progressDrawable).setStroke(stroke, color);
        }
        mProgressBar.setProgressDrawable(drawable);
        // Max is set to the total while progress stays 0, so the bar draws empty.
        mProgressBar.setMax(model.getTotalVotes());
        mProgressBar.setProgress(0);

        mOptionTv.setText(model.title);
        SkinHelper.setTextColorRes(mOptionTv, ResColors.voteTextSelected);

        ViewUtils.setVisibilityValue(mOptionIcon, View.GONE);
        ViewUtils.setVisibilityValue(mPercentTv, View.GONE);
        mPercentTv.setText(model.getPercentText());
    }

    /**
     * Also supplies the start colour of the stroke fade in resultOneAnim, so both places follow
     * the same remote flag.
     */
    public int getStrokeColor() {
        if (RemoteValues.isGlobalUiTlinkNew()) {
            return ResColors.voteStrokeNew;
        } else {
            return ResColors.voteStrokeDefault;
        }
    }

    /**
     * 设置用户点击投票后的viewUI
     *
     * @param model
     */
    private void setMyVoteUI(VoteOptionItem model) {
        if (model == null) {
            return;
        }
        Drawable drawable = SkinHelper.getDrawable(getContext(), NewsListDrawables.voteProgressSelected);
        drawable.mutate();
        // Resetting the drawable, max and progress to 0 first means the next setMax and
        // setProgress calls always differ from the current values, so the new drawable gets its
        // level even when the counts match the previous binding.
        mProgressBar.setProgressDrawable(null);
        mProgressBar.setMax(0);
        mProgressBar.setProgress(0);
        mProgressBar.setProgressDrawable(drawable);
        mProgressBar.setMax(model.getTotalVotes());
        mProgressBar.setProgress(model.getVoteCount());

        mOptionTv.setText(model.title);
        SkinHelper.setTextColorRes(mOptionTv, ResColors.voteTextSelected);


        ViewUtils.setVisibilityValue(mOptionIcon, View.VISIBLE);

        mPercentTv.setText(model.getPercentText());
        myVotePercentTvColor();
        ViewUtils.setVisibilityValue(mPercentTv, View.VISIBLE);
    }

    public void setNonMyVoteUI(VoteOptionItem model) {
        Drawable drawable = SkinHelper.getDrawable(getContext(), NewsListDrawables.voteProgressNormal);
        drawable.mutate();

        mProgressBar.setProgressDrawable(null);
        mProgressBar.setMax(0);
        mProgressBar.setProgress(0);
        mProgressBar.setProgressDrawable(drawable);
        mProgressBar.setMax(model.getTotalVotes());
        mProgressBar.setProgress(model.getVoteCount());

        mOptionTv.setText(model.title);
        SkinHelper.setTextColorRes(mOptionTv, ResColors.voteOptionTextNormal);

        ViewUtils.setVisibilityValue(mOptionIcon, View.GONE);

        mPercentTv.setText(model.getPercentText());
        nonMyVotePercentTvColor();
        ViewUtils.setVisibilityValue(mPercentTv, View.VISIBLE);
    }

    private void myVotePercentTvColor() {
        SkinHelper.setTextColorRes(mPercentTv, ResColors.voteTextSelected);
    }

    private void nonMyVotePercentTvColor() {
        SkinHelper.setTextColorRes(mPercentTv, ResColors.votePercentTextNormal);
    }

    /**
     * Linear blend per channel, with each step truncated to int. Example: a start alpha of 255, an
     * end alpha of 0 and a fraction of 0.5 give 255 - (int)127.5 = 128. A fraction of 0 returns
     * the start colour, and a fraction of 1 returns the end colour exactly.
     */
    public static int getSlidingColor(int startColor, int endColor, float fraction) {
        int startAlpha = Color.alpha(startColor);
        int endAlpha = Color.alpha(endColor);
        int startR = Color.red(startColor);
        int endR = Color.red(endColor);
        int startG = Color.green(startColor);
        int endG = Color.green(endColor);
        int startB = Color.blue(startColor);
        int endB = Color.blue(endColor);
        return Color.argb((startAlpha - (int) ((startAlpha - endAlpha) * fraction)),
                (startR - (int) ((startR - endR) * fraction)),
                (startG - (int) ((startG - endG) * fraction)),
                (startB - (int) ((startB - endB) * fraction)));
    }

    /**
     * Builds a 750 ms animation whose ratio runs from 0 to 1, decelerating with factor 2. Each
     * frame fades the bar stroke from getStrokeColor to voteStrokeResult, grows the progress
     * toward the vote count and slides the option group.
     */
    private ValueAnimator resultOneAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(FLOAT_0, FLOAT_1)
                .setDuration(INT_750);
        anim.setInterpolator(new DecelerateInterpolator(FLOAT_2));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                //color
                int color1 = getSlidingColor(SkinHelper.getContextColor(getContext(), getStrokeColor()),
                        SkinHelper.getContextColor(getContext(), ResColors.voteStrokeResult), ratio);
                Drawable drawable = null;
                Drawable progressDrawable = mProgressBar.getProgressDrawable();
                if (progressDrawable instanceof LayerDrawable) {
                    drawable = ((LayerDrawable) progressDrawable).getDrawable(0);
                }
                if (drawable instanceof GradientDrawable) {
                    int stroke = DimenUtils.getDimenPxInt(ResourceIds.strokeWidth);
                    ((GradientDrawable) drawable).setStroke(stroke, color1);
                }
                mProgressBar.setProgressDrawable(progressDrawable);

                //进行投票条数的一个变化
                int reachmax;
                // Scales max and progress by 100 for totals under 100, by 10 under 2000 and by 1
                // otherwise, so the bar moves in finer steps. Example: a total of 50 and a count
                // of 20 give a max of 5000; at ratio 0.5 the progress is (int)(20*100*0.5) = 1000,
                // and at ratio 1 it is 2000, which is 40%.
                if (mModel.getTotalVotes() < INT_100) {
                    reachmax = INT_100;
                } else {
                    reachmax = mModel.getTotalVotes() < INT_2000 ? INT_10 : 1;
                }
                mProgressBar.setMax(mModel.getTotalVotes() * reachmax);
                mProgressBar.setProgress((int) (mModel.getVoteCount() * reachmax * ratio));

                //option position move
                if (mOptionFrameLayout != null && mOptionGroup != null
                        && mOptionFrameLayout.getWidth() > 0
                        && mOptionGroup.getWidth() > 0
                        && (mOptionFrameLayout.getWidth() - mOptionGroup.getWidth()) > RESULT_OPTION_TXT_LEFT_MARGIN) {
                    // total is the distance from the centred position to the left edge plus
                    // margin. The second term unwinds the starting offset set in showResultAnim.
                    // Example: a frame of 300, a group of 100 and an offset of 20 give a
                    // translation of +20 at ratio 0 and -100 at ratio 1.
                    float total = ((mOptionFrameLayout.getWidth() - mOptionGroup.getWidth()) / FLOAT_2
                            - RESULT_OPTION_TXT_LEFT_MARGIN);
                    float moveX1 = total * ratio;
                    float moveX2 = adjustMoveOptionWidth() * (FLOAT_1 - ratio);
                    float moveX = moveX1 - moveX2;
                    mOptionGroup.setTranslationX(-moveX);
                } else {
                    // When either width is still 0, for example before layout, the group only
                    // eases from its starting offset back to 0 instead of moving to the left.
                    float moveX = adjustMoveOptionWidth() * (FLOAT_1 - ratio);
                    mOptionGroup.setTranslationX(moveX);
                }
            }
        });
        return anim;
    }

    /**
     * Uses the laid-out width of the percent view, unlike showResultAnim, which measures the text.
     * The result is capped at the captured X, the same way as there.
     */
    private float adjustMoveOptionWidth() {
        float moveX = (mPercentTv.getWidth() + PERCENT_TXT_RIGHT_MARGIN) / FLOAT_2;
        return moveX > mOptionGroupPreAnimX ? mOptionGroupPreAnimX : moveX;
    }

    /**
     * The title colour starts at voteTextSelected. For the chosen option it ends at the same
     * colour, so it stays constant; for other options it fades to voteOptionTextNormal over 750
     * ms.
     */
    private ValueAnimator resultOptionTxtColorAnim() {
        ValueAnimator anim = ValueAnimator.ofFloat(FLOAT_0, FLOAT_1)
                .setDuration(INT_750);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float ratio = (float) animation.getAnimatedValue();
                int normalColor = SkinHelper.getContextColor(getContext(), ResColors.voteTextSelected);
                int normalColor1 = SkinHelper.getContextColor(getContext(), ResColors.voteOptionTextNormal);
                int selectColor = normalColor1;
                if (mModel.isOptionSelected) {
                    selectColor = SkinHelper.getContextColor(getContext(), ResColors.voteTextSelected);
                }
                int color = getSlidingColor(normalColor, selectColor, ratio);
                ViewUtils.setTextColorValue(mOptionTv, color);
            }
        });
        return anim;
    }

    /**
     * Returns the percent alpha, group translation and icon scale to their resting values. The set
     * itself is kept, and mOptionGroup must already be inflated.
     */
    public void cancelAnim() {
        if (mResultAnimatorSet != null) {
            mResultAnimatorSet.cancel();
        }
        ViewUtils.setAlphaValue(mPercentTv, FLOAT_1);
        mOptionGroup.setTranslationX(FLOAT_0);
        ViewUtils.setScaleXY(mOptionIcon, FLOAT_1);
    }

    /**
     * Needs a non-null mModel, which is dereferenced below. A delay above 400 ms is capped at 400,
     * and a delay of 0 or less starts the set at once.
     */
    public void showResultAnim(int delay) {
        if (mResultAnimatorSet != null) {
            mResultAnimatorSet.cancel();
            mResultAnimatorSet = null;
        }

        goneClickView();

        if (delay > INT_400) {
            delay = INT_400;
        }

        // The icon is made visible at scale 0 so that the pop sequence can grow it from nothing.
        if (mModel.isOptionSelected) {
            ViewUtils.setVisibilityValue(mOptionIcon, View.VISIBLE);
            ViewUtils.setScaleXY(mOptionIcon, FLOAT_0);
        }


        // Captured before the translation below changes the group's drawn position.
        mOptionGroupPreAnimX = mOptionGroup.getX();
        ViewUtils.setAlphaValue(mPercentTv, FLOAT_0);
        ViewUtils.setVisibilityValue(mPercentTv, View.VISIBLE);
        // The text is measured with the paint rather than read from getWidth(), because the label
        // has only just been made visible and may not be laid out yet.
        float txtWidth = mPercentTv.getPaint().measureText(mModel.getPercentText());
        float moveX = (txtWidth + PERCENT_TXT_RIGHT_MARGIN) / FLOAT_2;
        // Example: a text width of 40 and a margin of 8 give 24; if the group's X is 10, the shift
        // is capped at 10.
        moveX = moveX > mOptionGroupPreAnimX ? mOptionGroupPreAnimX : moveX;
        mOptionGroup.setTranslationX(moveX);

        mResultAnimatorSet = new AnimatorSet();
        ValueAnimator oneAni = resultOneAnim();
        ValueAnimator optionTxtColorAni = resultOptionTxtColorAnim();
        ObjectAnimator percentTvAni = percentTvAnim();

        // The bar, title colour and percent fade start together. For the chosen option, the icon
        // grows from 0 to 1.1 after its own 500 ms delay, then shrinks to 0.96, then settles at 1,
        // each step 160 ms. The icon therefore finishes 980 ms after the set starts, beyond the
        // 750 ms bar animation.
        AnimatorSet.Builder builder = mResultAnimatorSet.play(oneAni).with(optionTxtColorAni).with(percentTvAni);
        if (mModel.isOptionSelected) {
            ObjectAnimator optionIconScaleXAni1 = optionIconScaleX1();
            ObjectAnimator optionIconScaleXAni2 = optionIconScaleX2();
            ObjectAnimator optionIconScaleXAni3 = optionIconScaleX3();

            builder.with(optionIconScaleXAni1).with(optionIconScaleY1());

            mResultAnimatorSet.play(optionIconScaleXAni2).with(optionIconScaleY2())
                    .after(optionIconScaleXAni1);

            mResultAnimatorSet.play(optionIconScaleXAni3).with(optionIconScaleY3())
                    .after(optionIconScaleXAni2);
        }
        // The start delay applies to the whole set, so every animator in it shifts together.
        if (delay > 0) {
            mResultAnimatorSet.setStartDelay(delay);
        }
        mResultAnimatorSet.start();
    }

    /**
     * The percent label fades from fully transparent to opaque in 330 ms, starting while the bar
     * is still growing.
     */
    private ObjectAnimator percentTvAnim() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mPercentTv, "alpha", FLOAT_0, FLOAT_1)
                .setDuration(INT_330);
        anima.setInterpolator(new AccelerateDecelerateInterpolator());
        return anima;
    }

    /**
     * First step of the icon pop; the matching Y animator shares its 500 ms delay so both axes
     * scale in step.
     */
    private ObjectAnimator optionIconScaleX1() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleX", FLOAT_0, FLOAT_1_DOT_1)
                .setDuration(INT_160);
        anima.setStartDelay(INT_500);
        return anima;
    }

    private ObjectAnimator optionIconScaleX2() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleX", FLOAT_1_DOT_1, FLOAT_0_DOT_96)
                .setDuration(INT_160);
        return anima;
    }

    private ObjectAnimator optionIconScaleX3() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleX", FLOAT_0_DOT_96, FLOAT_1)
                .setDuration(INT_160);
        return anima;
    }

    /**
     * Mirrors optionIconScaleX1 on the Y axis; the pairs are joined with with() in showResultAnim
     * so the icon scales uniformly.
     */
    private ObjectAnimator optionIconScaleY1() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleY", FLOAT_0, FLOAT_1_DOT_1)
                .setDuration(INT_160);
        anima.setStartDelay(INT_500);
        return anima;
    }

    private ObjectAnimator optionIconScaleY2() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleY", FLOAT_1_DOT_1, FLOAT_0_DOT_96)
                .setDuration(INT_160);
        return anima;
    }

    private ObjectAnimator optionIconScaleY3() {
        ObjectAnimator anima = ObjectAnimator.ofFloat(mOptionIcon, "scaleY", FLOAT_0_DOT_96, FLOAT_1)
                .setDuration(INT_160);
        return anima;
    }


    /**
     * 展示类型：投票前、投票后、投票已过期；
     * 只有投票前的状态下才可以点击。
     */
    @StringDef(value = {
            VoteButtonViewType.BEFORE,
            VoteButtonViewType.AFTER,
            VoteButtonViewType.EXPIRE,
    })
    public @interface VoteButtonViewType {
        // These exact strings are what setUpUI compares against; any other value passed to setData
        // renders nothing new.
        String BEFORE = "vote_before";
        String AFTER = "vote_after";
        String EXPIRE = "vote_expire";
    }

    /**
     * Holds the view weakly, so registering this listener with the skin system does not keep the
     * view alive after it is dropped.
     */
    public static class SkinRefreshListener implements Skinnable {
        public WeakReference<VoteItemButtonView> viewRef;

        public SkinRefreshListener(VoteItemButtonView voteItemButtonView) {
            this.viewRef = new WeakReference<>(voteItemButtonView);
        }

        @Override
        public void applySkin() {
            if (viewRef == null || viewRef.get() == null) {
                return;
            }
            // Rebuilds the UI from the stored model, context type and mode; if no model was ever
            // set, setData returns early and nothing changes.
            viewRef.get().setData(viewRef.get().mModel, viewRef.get().mContextType, viewRef.get().mViewType);
        }

        @Override
        public void applyTextFont() {
            // A font change unregisters this listener from SkinNotifier instead of refreshing the
            // view.
            SkinNotifier.removeListener(this);
        }
    }
}
