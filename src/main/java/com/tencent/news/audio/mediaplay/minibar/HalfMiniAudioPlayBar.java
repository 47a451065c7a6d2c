/*
 * A half-width mini audio player bar: a round cover spins while audio plays, next to a strip of
 * buttons that folds to zero width or unfolds to its measured width. initView inflates the layout,
 * builds the animators and sets the speed button, and initListener routes every button to onClick.
 * onClick lets the parent class handle the click first, then either unfolds the strip or treats a
 * cover tap as a title click. Playback changes arrive through setPlaying, which updates the play
 * icon, cover rotation, loading spinner and next button together. The cover's position in its
 * rotation is kept in curPlayTime across pauses, and isMiniBarHide stops rotation from restarting
 * while the host is paused.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.audio.list.AudioListDrawableIds;
import com.tencent.news.audio.manager.AudioPlayerManager;
import com.tencent.news.audio.manager.AudioSpeedSetting;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.extension.ViewExtKt;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.imageplaceholder.ImagePlaceHolderController;
import com.tencent.news.ui.liveentrance.LiveEntranceEvent;
import com.tencent.news.ui.view.IconFontButton;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class HalfMiniAudioPlayBar extends MiniAudioPlayBar4Tt {

    private TextView mPlayView;
    private TextView mClose;
    private RoundedAsyncImageView mPlayRoundImage;
    private IconFontButton mSpeedBtn;
    private TextView mOriginalBtn;
    private ProgressBar mLoadingView;
    private View mButtonContainer;
    /**
     * Listeners are kept in fields because doCancelAnimator strips every listener from an
     * animator, and doStartAnimator has to attach them again on each start.
     */
    private ValueAnimator.AnimatorUpdateListener mRotateAnimUpdateListener;
    private ValueAnimator.AnimatorUpdateListener mHideAnimUpdateListener;
    private ValueAnimator.AnimatorUpdateListener mShowAnimUpdateListener;

    /**
     * One full turn takes 9000 ms and repeats forever, which works out to 40 degrees per second.
     */
    private static final float ROTATE_ANIM_VALUE_FROM = 0f;
    private static final float ROTATE_ANIM_VALUE_TO = 360f;
    private static final int ROTATE_ANIM_DURATION = 9000;

    private static final int HIDE_SHOW_ANIM_DURATION = 330;

    private ValueAnimator mRotateAnimator;
    private ValueAnimator mHideAnimation;
    private ValueAnimator mShowAnimation;
    /**
     * Play time within the 9000 ms rotation cycle, saved on cancel and used to resume; setting a
     * new cover resets it to 0.
     */
    private long curPlayTime;
    /**
     * Set by onPause and cleared by onResume; while it is true, setRoundAnimatorByPlayVisible does
     * nothing.
     */
    private boolean isMiniBarHide = false;

    public HalfMiniAudioPlayBar(Context context, String subChannelId, String channelKey) {
        super(context, subChannelId, channelKey);
    }

    @Override
    public void initView() {
        // Attaching to this view makes the inflated layout its child, so mRoot holds the bar's
        // content.
        mRoot = LayoutInflater.from(getContext()).inflate(NewsListResourceIds.half_mini_audio_play_bar, this, true);
        mMiniBarContainer = mRoot.findViewById(ListResourceIds.mini_bar_container);
        mMiniBarOuter = mRoot.findViewById(ListResourceIds.mini_bar_outer);
        mPlayView = mRoot.findViewById(ResIds.play_btn);
        mBtnNext = mRoot.findViewById(ResIds.next_btn);
        mBtnPre = mRoot.findViewById(ResIds.pre_btn);
        mClose = mRoot.findViewById(ResIds.close_btn);
        mButtonContainer = (LinearLayout) mRoot.findViewById(ResIds.button_container);
        mPlayRoundImage = mRoot.findViewById(ListResourceIds.play_round_image);
        mSpeedBtn = mRoot.findViewById(ListResourceIds.speed_btn);
        // Single-line text keeps the speed icon and its value on one line inside the button.
        mSpeedBtn.getIconFont().setSingleLine();
        mSpeedBtn.getDescText().setSingleLine();
        mSpeedBtn.getIconFontExtraText().setSingleLine();
        mOriginalBtn = mRoot.findViewById(ListResourceIds.original_btn);
        mLoadingView = mRoot.findViewById(ListResourceIds.loading_view);

        // Must run after mButtonContainer and mSpeedBtn are found, because initAnimator reads the
        // container width and initSpeedBtnStatus writes to the button.
        initAnimator();
        initSpeedBtnStatus();
        bindReport();
    }

    private void bindReport() {
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(this, "em_audio_panel")
                .report();
        // The original-text button's exposure is reported only once, not on every time it is
        // shown.
        AutoReportKt.reportExposureOnce(mOriginalBtn, "em_original_text", false, null);

    }

    /**
     * Fold and unfold start from widths read here, before layout; startAnimationIn and
     * startAnimationOut replace them through setIntValues before each run.
     */
    public void initAnimator() {
        mRotateAnimator = ValueAnimator.ofFloat(ROTATE_ANIM_VALUE_FROM, ROTATE_ANIM_VALUE_TO);
        mRotateAnimator.setDuration(ROTATE_ANIM_DURATION);
        mRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRotateAnimator.setInterpolator(new LinearInterpolator());
        mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        mRotateAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Despite its name, this value is the rotation angle in degrees, from 0 to 360.
                float transX = (float) animation.getAnimatedValue();
                mPlayRoundImage.setRotation(transX);
            }
        };

        mHideAnimation = ValueAnimator.ofInt(0, mButtonContainer.getWidth());
        mHideAnimation.setDuration(HIDE_SHOW_ANIM_DURATION);
        mHideAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                // Each frame writes the width straight into the layout params and asks both the
                // strip and the root to lay out again, so the bar resizes with the strip.
                mButtonContainer.getLayoutParams().width = width;
                mButtonContainer.requestLayout();
                mRoot.requestLayout();
            }
        };

        mShowAnimation = ValueAnimator.ofInt(mButtonContainer.getWidth(), 0);
        mShowAnimation.setDuration(HIDE_SHOW_ANIM_DURATION);
        mShowAnimUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int width = (int) animation.getAnimatedValue();
                mButtonContainer.getLayoutParams().width = width;
                mButtonContainer.requestLayout();
                mRoot.requestLayout();
            }
        };
    }

    @Override
    public void initListener() {
        mPlayView.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnPre.setOnClickListener(this);
        mPlayRoundImage.setOnClickListener(this);
        mSpeedBtn.setOnClickListener(this);
        mOriginalBtn.setOnClickListener(this);

    }


    /**
     * True only while the last playback has not finished and the strip is folded to zero width.
     */
    public boolean canUnfold() {
        return !isLastFinish() && mButtonContainer.getWidth() <= 0;
    }

    /**
     * Unconstrained strip width from the last updateMinibarWidth call; it is the fold and unfold
     * animation target.
     */
    private int mContainerWidth = 0;

    @Override
    public void startAnimationIn(boolean isAnim) {

        // A fold or unfold that is already running is never interrupted or restarted.
        if (mHideAnimation.isRunning() || mShowAnimation.isRunning()) {
            return;
        }

        // The event is published on every unfold attempt that gets past this check, even one that
        // returns early below.
        RxBus.getDefault().publish(new LiveEntranceEvent());
        // A strip that is GONE is only made visible, with no width animation.
        if (mButtonContainer.getVisibility() == View.GONE) {
            mButtonContainer.setVisibility(View.VISIBLE);
            mRoot.requestLayout();
        } else {
            updateMinibarWidth();
            // Nothing to do if the strip is already open or measures to 0. Otherwise, for a
            // measured width of 240 px, the strip grows from 0 to 240 px over 330 ms.
            if (mButtonContainer.getWidth() > 0 || mContainerWidth == 0) {
                return;
            }
            mShowAnimation.setIntValues(0, mContainerWidth);
            doStartAnimator(mShowAnimation, mShowAnimUpdateListener);
        }
    }

    @Override
    public void startAnimationOut(boolean isAnim) {
        if (mHideAnimation.isRunning() || mShowAnimation.isRunning()) {
            return;
        }
        // Already folded, so there is no width to animate away.
        if (mButtonContainer.getWidth() <= 0) {
            return;
        }
        updateMinibarWidth();
        // Shrinks from the freshly measured full width, not from the current width, down to 0.
        mHideAnimation.setIntValues(mContainerWidth, 0);
        doStartAnimator(mHideAnimation, mHideAnimUpdateListener);
    }

    // Resume rotating from where the cover stopped last time
    private void startRotateAnimator() {
        // Skipping a running animator avoids resetting the cover to a saved angle in mid-spin.
        if (mRotateAnimator.isRunning()) {
            return;
        }
        // Seeking before start makes the spin resume from there. For example, 4500 ms saved in a
        // 9000 ms cycle starts the cover at 180 degrees.
        mRotateAnimator.setCurrentPlayTime(curPlayTime);
        doStartAnimator(mRotateAnimator, mRotateAnimUpdateListener);
    }

    private void cancelRotateAnimator() {
        // The time is saved only while running, so cancelling twice does not overwrite the saved
        // position.
        if (mRotateAnimator.isRunning()) {
            curPlayTime = mRotateAnimator.getCurrentPlayTime();
        }
        doCancelAnimator(mRotateAnimator);
    }

    private void doCancelAnimator(ValueAnimator animator) {
        if (animator == null) {
            return;
        }
        // Listeners are removed first, so no update reaches the view once the cancel is issued.
        animator.removeAllUpdateListeners();
        animator.cancel();
    }

    private void doStartAnimator(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        if (animator == null) {
            return;
        }
        // Clearing old listeners first means only the given listener receives updates on this run.
        animator.removeAllUpdateListeners();
        if (listener != null) {
            animator.addUpdateListener(listener);
        }
        animator.start();
    }

    @Override
    public void onPause() {
        // end() jumps to the final value, which notifies the listener, so the strip settles fully
        // open or fully closed before its listeners are removed.
        if (mShowAnimation.isRunning()) {
            mShowAnimation.end();
        }
        if (mHideAnimation.isRunning()) {
            mHideAnimation.end();
        }
        doCancelAnimator(mShowAnimation);
        doCancelAnimator(mHideAnimation);
        // The flag is set before the spin stops, so a setPlaying call during the pause cannot
        // restart it.
        isMiniBarHide = true;
        cancelRotateAnimator();
    }

    @Override
    public void onResume() {
        isMiniBarHide = false;
        // Rotation restarts only if audio is actually playing now.
        setRoundAnimatorByPlayVisible();
    }


    @Override
    public void applyTheme() {
    }

    @Override
    public void onClick(View v) {
        // onViewClickedBefore and onViewClicked are paired on every path, including the early
        // return.
        EventCollector.getInstance().onViewClickedBefore(v);
        // Clicks are ignored while the strip is folding or unfolding.
        if (mHideAnimation.isRunning() || mShowAnimation.isRunning()) {
            EventCollector.getInstance().onViewClicked(v);
            return;
        }
        super.onClick(v);
        // Tapping the cover unfolds a folded strip; otherwise it acts like tapping the title.
        if (v.getId() == ListResourceIds.play_round_image) {
            if (canUnfold()) {
                startAnimationIn(false);
            } else {
                onTitleClick();
            }
        } else if (v.getId() == ListResourceIds.speed_btn) {
            // The speed reported is the value read before the presenter refreshes; the button then
            // reads AudioSpeedSetting again.
            ElementReporter.reportVirtualElement(mSpeedBtn, "em_audio_speed_option", new MapBuilder().put("audio_speed_option_id", String.valueOf(AudioSpeedSetting.getSpeed())).getParams());
            mPresent.refresh();
            initSpeedBtnStatus();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public void setCoverUrl(String imgUrl) {
        // The default placeholder is used unless the URL is null or empty, in which case the
        // placeholder is picked by the class of the host context.
        AsyncImageView.PlaceHolderSource placeHolderSource = ImagePlaceHolderController.getDefaultPlaceholderProvider();
        if (imgUrl == null || imgUrl.isEmpty()) {
            placeHolderSource = new AsyncImageView.PlaceHolderSource() {
                @Override
                public Drawable getDrawable() {
                    if (AudioListController.isMarkerClass(getContext().getClass())) {
                        return ViewExtKt.getDrawableById(AudioListDrawableIds.audio_cover_placeholder);
                    } else {
                        return ViewExtKt.getDrawableById(ResIdsPrimary.default_cover_placeholder);
                    }
                }
            };
        }
        mPlayRoundImage.setUrl(imgUrl, placeHolderSource);
        // URL covers are cropped at full scale; the angle and saved play time are reset so a new
        // cover starts upright.
        mPlayRoundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPlayRoundImage.setScaleX(1);
        mPlayRoundImage.setScaleY(1);
        mPlayRoundImage.setRotation(0);
        curPlayTime = 0;
    }

    @Override
    public void setCoverUrl(int resId) {
        SkinHelper.setImageViewRes(mPlayRoundImage, resId);
        // Resource covers are fitted and drawn at 0.66 scale, and start upright with no saved
        // rotation.
        mPlayRoundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPlayRoundImage.setScaleX(0.66f);
        mPlayRoundImage.setScaleY(0.66f);
        mPlayRoundImage.setRotation(0);
        curPlayTime = 0;
    }


    /**
     * Left empty: this bar shows no title text.
     */
    @Override
    public void setTitle(String str) {

    }

    /**
     * Left empty: this bar shows no progress.
     */
    @Override
    public void startProgressUpdate() {
    }

    @Override
    public void stopProgressUpdate() {
    }

    @Override
    public void updateSpeed(float f) {
        initSpeedBtnStatus();
    }

    private void initSpeedBtnStatus() {
        // The speed button is shown only on API 23 (M) and above; on older versions it is GONE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ViewUtils.setVisibilityValue(mSpeedBtn, View.VISIBLE);
            mSpeedBtn.getIconFont().setText(ViewUtils.getStringRes(ResourceIdTable.audio_speed_icon));
            mSpeedBtn.getIconFontExtraText().setText(String.valueOf(AudioSpeedSetting.getSpeed()));
            ViewUtils.setVisibilityValue(mSpeedBtn.getDescText(), View.GONE);
        } else {
            ViewUtils.setVisibilityValue(mSpeedBtn, View.GONE);
        }
    }

    @Override
    public void setPlaying(boolean isPlaying) {
        // The isPlaying argument is not used; the play state comes from PlayListManager.
        if (PlayListManager.getInstance().isAudioPlaying()) {
            ViewUtils.setTextValue(mPlayView, getResources().getString(ResourceIdTable.audio_pause_icon));
        } else {
            ViewUtils.setTextValue(mPlayView, getResources().getString(ResourceIdTable.audio_play_icon));
        }

        setRoundAnimatorByPlayVisible();
        setLoadingState();
        checkNextEnable();
    }

    public void setRoundAnimatorByPlayVisible() {
        // While the host is paused, a call from setPlaying leaves the rotation stopped.
        if (isMiniBarHide) {
            return;
        }
        if (PlayListManager.getInstance().isAudioPlaying()) {
            startRotateAnimator();
        } else {
            cancelRotateAnimator();
        }
    }

    @Override
    public void setOriginalBtnShow(boolean isShow) {
        if (isShow) {
            ViewUtils.setVisibilityValue(mOriginalBtn, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityValue(mOriginalBtn, View.GONE);
        }
        // Resetting to WRAP_CONTENT lets the strip fit the original button's new visibility, and
        // it also clears any fixed width left by a fold, so a folded strip opens again.
        if (mButtonContainer.getLayoutParams() != null) {

            mButtonContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mMiniBarContainer.requestLayout();
    }

    private void setLoadingState() {
        // The loading spinner is shown exactly while AudioPlayerManager reports that it is busy.
        if (AudioPlayerManager.getInstance().isBusy()) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }


    // Measures the unconstrained width of the button container
    private void updateMinibarWidth() {
        // measure(0, 0) uses an UNSPECIFIED spec, so the measured width is what the children need
        // even when the strip is currently folded to 0.
        mButtonContainer.measure(0, 0);
        mContainerWidth = mButtonContainer.getMeasuredWidth();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping rotation on detach also saves its position in curPlayTime.
        cancelRotateAnimator();
    }

    @Override
    public void forceHide() {
        // Only the outer wrapper is hidden; the strip and animators are left unchanged.
        if (mMiniBarOuter != null) {
            mMiniBarOuter.setVisibility(View.GONE);
        }
    }

    @Override
    public void forceShow() {
        if (mMiniBarOuter != null) {
            mMiniBarOuter.setVisibility(View.VISIBLE);
        }
    }
}
