/*
 * Abstract bottom mini player bar for audio. Subclasses build the views and supply the presenter,
 * position, duration and play state. This class handles theming, next and previous enablement,
 * showing and hiding with slide animations, a progress refresher that runs once a second, and
 * click routing. The constructor runs init, so getP and initView must fill mPresent and the view
 * fields before applyTheme and initListener use them. Visibility is tracked on mMiniBarContainer,
 * and the slide-out hands off to HideAnimatorListener to set it to GONE.
 */
package com.tencent.news.audio.mediaplay.minibar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.audio.list.AudioResourceIds;
import com.tencent.news.audio.manager.AudioSpeedSetting;
import com.tencent.news.audio.mediaplay.view.CircleProgressPlayView;
import com.tencent.news.audio.tingting.play.PlayListManager;
import com.tencent.news.audio.tingting.play.TipSoundPlayer;
import com.tencent.news.audio.tingting.pojo.TingTingPlaceholder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.SubscriptionHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public abstract class MiniAudioPlayBar extends RelativeLayout implements MiniBarView, View.OnClickListener {
    public static final String TAG = "MiniAudioPlayBar";

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final int ANIM_DURATION = 300;

    //最大持续时间
    private static final int MAX_DURATION = 627080716;

    /**
     * Bar height shared by all instances and loaded on first use. A value of 0 means not yet
     * loaded, so a resource height of 0 would be read again on every call.
     */
    private static int mMiniAudioPlayBarHeight = 0;

    public View mRoot; // 最外层view
    public MiniBarPlaybackListener mPresent;

    public View mMiniBarContainer;  // mini bar总容器
    public View mMiniBarOuter;  // mini bar 容器
    public CircleProgressPlayView mPlayView;
    public View mSpeedArea;
    public TextView mSpeedTv;
    public ImageView mClose;

    public View mTitleContainer;    //展示title的容器
    public TextView mTitle;
    public TextView mProgressText;

    public TextView mBtnPre;
    public TextView mBtnNext;

    /**
     * Container visibility saved by hideMiniBarImmediately and put back by
     * restoreMiniBarImmediately. The value 0 equals View.VISIBLE, so a restore before any hide
     * shows the container.
     */
    public int mLastVisibleState = 0;  //0:visible
    public String mTitleStr;
    /**
     * Holds the TingTingPlaceholder subscription made on each attach. It is cleared on detach.
     */
    private SubscriptionHelper mDataRefreshReceiver = new SubscriptionHelper();
    /**
     * Enablement flags set by checkNextEnable and checkPreEnable. Both start true. applyTheme
     * reads them to choose the normal or the dimmed text colour.
     */
    public boolean hasNext = true;
    public boolean hasPre = true;

    /**
     * Returns the cached height, reading the dimension resource only while the cache still holds
     * 0.
     */
    public static int getMiniAudioPlayBarHeight() {
        if (mMiniAudioPlayBarHeight == 0) {
            mMiniAudioPlayBarHeight = DimenUtils.getDimens(ResourceIds.resId103);
        }
        return mMiniAudioPlayBarHeight;
    }

    public MiniAudioPlayBar(Context context) {
        super(context);
        init();
    }

    public MiniAudioPlayBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiniAudioPlayBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void onResume() {
    }

    public void onPause() {
    }


    /**
     * The order matters: the presenter and the views must exist before theming and listener setup
     * touch them.
     */
    private void init() {
        mPresent = getP();
        initView();
        applyTheme();
        initListener();
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract MiniBarPresenter getP();

    public abstract long getDuration();

    public abstract long getPosition();

    public abstract boolean isPlaying();

    public abstract void onTitleClick();

    @Override
    public abstract void setOriginalBtnShow(boolean show);

    @Override
    public abstract String getPageArticleId();

    public String getPageType() {
        return "";
    }

    /**
     * Called from onAttachedToWindow on every attach, and paired with clearSubscription in
     * onDetachedFromWindow.
     */
    private void registerWriteBack() {

        // 数据刷新后更新下一个按钮的状态
        mDataRefreshReceiver.subscribe(TingTingPlaceholder.class, event -> checkNextEnable());
    }

    public void applyTheme() {
        // Unless the theme helper accepts this view, no skin colours are applied and the views
        // keep their layout styling.
        if (!ThemeSettingsHelper.isTopListenerView(this)) {
            return;
        }
        // 主题适配成功
        mPlayView.applyTheme();
        SkinHelper.setImageViewRes(mClose, AudioResourceIds.resId1);
        SkinHelper.setTextColorRes(mTitle, AttrRes2.attrGroup4Sub6);
        // Next gets the normal colour when hasNext is true and the dimmed one otherwise. Pre below
        // makes the same choice with the condition written the other way round.
        SkinHelper.setTextColorRes(mBtnNext, hasNext ? AttrRes2.attrGroup4Sub6 : AttrRes2.attrGroup4Sub9);
        SkinHelper.setTextColorRes(mBtnPre, !hasPre ? AttrRes2.attrGroup4Sub9 : AttrRes2.attrGroup4Sub6);
        SkinHelper.setTextColorRes(mProgressText, AttrRes2.attrGroup4Sub9);
    }

    /**
     * Sets the next button to 30% opacity when the presenter's canShow is false, and to full
     * opacity otherwise. hasNext is updated to match.
     */
    public void checkNextEnable() {
        if (!mPresent.canShow()) {
            hasNext = false;
            ViewUtils.setAlphaValue(mBtnNext, 0.3f);
        } else {
            hasNext = true;
            ViewUtils.setAlphaValue(mBtnNext, 1f);
        }
    }

    /**
     * Same pattern for the previous button, but keyed to the presenter's isPlayingNow.
     */
    public void checkPreEnable() {
        if (!mPresent.isPlayingNow()) {
            hasPre = false;
            ViewUtils.setAlphaValue(mBtnPre, 0.3f);
        } else {
            hasPre = true;
            ViewUtils.setAlphaValue(mBtnPre, 1f);
        }
    }

    /**
     * The value goes straight into bottomMargin, which layout params hold in pixels, with no
     * conversion. Nothing happens if the outer view or its params are null.
     */
    public void setBottomMargin(int dpValue) {
        if (null != mMiniBarOuter) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMiniBarOuter.getLayoutParams();
            if (lp != null) {
                lp.bottomMargin = dpValue;
                mMiniBarOuter.requestLayout();
            }
        }
    }

    /**
     * Saves the current state before hiding so restoreMiniBarImmediately can return to it. A
     * container that is already GONE or INVISIBLE has its state saved but is otherwise left alone.
     */
    public void hideMiniBarImmediately() {
        if (null != mMiniBarContainer) {
            mLastVisibleState = mMiniBarContainer.getVisibility();
        }

        if (null != mMiniBarContainer && mMiniBarContainer.getVisibility() == View.VISIBLE) {
            mMiniBarContainer.setVisibility(View.GONE);
        }
    }

    public void restoreMiniBarImmediately() {
        if (null != mMiniBarContainer) {
            mMiniBarContainer.setVisibility(mLastVisibleState);
        }
    }

    /**
     * Also resets translationY to 0, because a finished slide-out leaves the container shifted
     * down by its own height.
     */
    public void showMiniBarImmediately() {
        if (null != mMiniBarContainer && mMiniBarContainer.getVisibility() != View.VISIBLE) {
            mMiniBarContainer.setVisibility(View.VISIBLE);
            mMiniBarContainer.setTranslationY(0);
        }
    }

    public void startAnimationIn(boolean hasBackAnim) {
        // Slides in only from GONE. A container that is INVISIBLE or already visible is left
        // untouched.
        if (View.GONE != mMiniBarContainer.getVisibility()) {
            return;
        }
        mMiniBarContainer.setVisibility(View.VISIBLE);
        // The height is read inside a posted task rather than right away, so it is taken after the
        // container has been made visible.
        TaskBridge.getDispatcher().post(new Runnable() {

            @Override
            public void run() {
                float height = mMiniBarContainer.getHeight();
                // Starts one full height below its resting place and decelerates up to 0. For
                // example, a container 120 px tall moves from 120 to 0 over 300 ms.
                ObjectAnimator oa = ObjectAnimator.ofFloat(mMiniBarContainer, "translationY", new float[]{height, 0});
                oa.setDuration(ANIM_DURATION);
                oa.setInterpolator(new DecelerateInterpolator());
                oa.start();
            }
        });
    }

    @Override
    public void startAnimationOut(boolean hasBackAnim) {
        // Only a visible container slides out. Calling this twice in a row starts a second
        // animator only if the first has not yet hidden the container.
        if (View.VISIBLE != mMiniBarContainer.getVisibility()) {
            return;
        }
        float height = mMiniBarContainer.getHeight();
        final ObjectAnimator oa = ObjectAnimator.ofFloat(mMiniBarContainer, "translationY", new float[]{0, height});
        oa.setDuration(ANIM_DURATION);
        oa.setInterpolator(new AccelerateInterpolator());
        // Once the animation ends, the listener sets the container to GONE, so it stops taking
        // space instead of just sitting off screen.
        oa.addListener(new HideAnimatorListener(this));
        oa.start();
    }

    @Override
    public void onPlayCompleted() {
        // Resets the progress text to zero for both the elapsed time and the length.
        updateProgress(0, 0);
    }

    @Override
    public void setPlaying(boolean playing) {
        if (mPlayView == null) {
            return;
        }
        long curProgress = getPosition();
        long maxProgrss = getDuration();
        // The progress text changes only when the duration is positive and below MAX_DURATION. A
        // duration of 0, for example, leaves the previous text in place.
        if (maxProgrss > 0 && maxProgrss < MAX_DURATION) {
            updateProgress(curProgress, maxProgrss);
        }

        mPlayView.setPlaying(playing);
        // Title selection and the next-button check follow the subclass's isPlaying, not the
        // playing argument passed in.
        if (isPlaying()) {
            if (mTitle != null) {
                mTitle.setSelected(true);
            }
            checkNextEnable();
        } else {
            if (mTitle != null) {
                mTitle.setSelected(false);
            }
        }
    }

    /**
     * Refreshes the progress text and reschedules itself on mPlayView while playback continues, so
     * the text updates once a second until isPlaying turns false.
     */
    private Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlayView == null) {
                return;
            }
            long curProgress = getPosition();
            long maxProgrss = getDuration();
            if (maxProgrss > 0 && maxProgrss < MAX_DURATION) {
                updateProgress(curProgress, maxProgrss);
            }
            if (isPlaying()) {
                // Reposts after 1000 ms. When playback stops, any pending run is removed and the
                // loop ends.
                mPlayView.postDelayed(mUpdateProgressRunnable, 1000);
            } else {
                mPlayView.removeCallbacks(mUpdateProgressRunnable);
            }
        }
    };

    @Override
    public void startProgressUpdate() {
        if (mPlayView != null && mUpdateProgressRunnable != null) {
            // Removing pending callbacks before the immediate run keeps only one chain alive.
            // Without this, repeated starts would update the text several times a second.
            mPlayView.removeCallbacks(mUpdateProgressRunnable);
            mUpdateProgressRunnable.run();
        }
    }

    @Override
    public void stopProgressUpdate() {
        if (mPlayView != null && mUpdateProgressRunnable != null) {
            mPlayView.removeCallbacks(mUpdateProgressRunnable);
        }
    }

    /**
     * Writes "current/max", formatting both values with StringUtil.formatDuration.
     */
    public void updateProgress(long current, long max) {
        String currentStr = StringUtil.formatDuration(current);
        String maxStr = StringUtil.formatDuration(max);
        ViewUtils.setTextValue(mProgressText, currentStr + "/" + maxStr);
    }

    @Override
    public void updateSpeed(float speed) {
        // Shows the raw float value. For example, 1.5f becomes "1.5" and 1.0f becomes "1.0".
        mSpeedTv.setText(String.valueOf(speed));
    }

    @Override
    public void setCoverUrl(String url) {
    }

    @Override
    public void setCoverUrl(int resource) {
    }

    @Override
    public void setTitle(String title) {
        // An empty or null title keeps the previous text, but the progress text visibility below
        // is still updated.
        if (!TextUtils.isEmpty(title)) {
            mTitleStr = title;
            mTitle.setText(title);
        }
        Item item = PlayListManager.getInstance().findCurrentItem();
        if (item != null) {
            // Audio type 2 hides the progress text, and any other type shows it. With no current
            // item, the visibility stays as it was.
            if (item.getAudioType() == 2) {
                ViewUtils.setVisibilityValue(mProgressText, View.GONE);
            } else {
                ViewUtils.setVisibilityValue(mProgressText, View.VISIBLE);
            }
        }
    }

    public View getMiniBarContainer() {
        return mMiniBarContainer;
    }

    public void forceShow() {
        if (null != mMiniBarContainer) {
            mMiniBarContainer.setVisibility(View.VISIBLE);
        }
    }

    public void forceHide() {
        if (null != mMiniBarContainer) {
            mMiniBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the container's visibility rather than the bar's own. Callers therefore see GONE
     * after a hide even though the bar view itself is unchanged.
     */
    @Override
    public int getVisibility() {
        return mMiniBarContainer.getVisibility();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Presenter attach and the data-refresh subscription are set up on every attach, and both
        // are torn down in onDetachedFromWindow.
        mPresent.onAttach();

        registerWriteBack();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresent.onDetach();
        mDataRefreshReceiver.clearSubscription();
    }

    @Override
    public void onClick(View view) {
        // Every onViewClickedBefore is paired with onViewClicked, including on the rapid-click
        // path that returns early.
        EventCollector.getInstance().onViewClickedBefore(view);
        // 快速点击
        if (ClickThrottleUtils.isRapidClick()) {
            // A rapid click is still reported to the collector but triggers no action.
            EventCollector.getInstance().onViewClicked(view);
            return;
        }
        if (view.getId() == ResIds.playButton) {
            onPlayClick();
        } else if (view.getId() == ResIds.closeButton) {
            onCloseClick();
        } else if (view.getId() == ListResourceIds.resId2131299988) {
            onTitleClick();
        } else if (view.getId() == ResIds.nextButton) {
            onNextClick();
        } else if (view.getId() == ResIds.preButton) {
            onPreClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Clears the tip sound callback before the presenter closes, then stops playback through
     * AudioMiniBarManager.
     */
    public void onCloseClick() {
        TipSoundPlayer.getInstance().clearCallback();
        mPresent.onClose();
        AudioMiniBarManager.stop();
    }


    private void onPlayClick() {
        mPresent.setSpeedVisible(false);
    }

    private void onNextClick() {
        // Both buttons are re-checked after moving, because moving to another item can change
        // whether next and previous are enabled.
        mPresent.next();
        checkNextEnable();
        checkPreEnable();
    }

    private void onPreClick() {
        mPresent.pre();
        checkPreEnable();
        checkNextEnable();
    }

    private void onSpeedClick(){
        mPresent.refresh();
        mSpeedTv.setText(AudioSpeedSetting.getSpeedText());
    }

    /**
     * Shows the speed control again through the presenter. onPlayClick hides it.
     */
    public void pasueByOther() {
        mPresent.setSpeedVisible(true);
    }

}
