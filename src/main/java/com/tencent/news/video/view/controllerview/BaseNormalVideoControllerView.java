/*
 * Base video controller view that keeps the mute button, the floating global mute icon, the title
 * fade and the show/hide fade of the control layout in step with the player and the system music
 * volume. initView must run before bindTitleBar or setGlobalMuteIcon, because it creates
 * mMuteListener, which both of them hand on to their views. A mute click goes through muteClick,
 * which flips the mute, refreshes icons via switchMuteIcon and notifies the listener, the ad
 * controller and the report. System volume changes arrive through setMuteState, which posts the
 * same icon refresh plus checkMuteListenerState. mMuteListenerState, mSavedUnMuteVolume and the
 * delayed hideMuteIconRunnable are shared across these paths and the lifecycle callbacks.
 */
package com.tencent.news.video.view.controllerview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.kkvideo.view.VideoDeclareView;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.platform.NotchAdapter;
import com.tencent.news.utils.platform.NotchPadding;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.videointerface.VideoStateListener;
import com.tencent.news.video.ui.event.VideoUiEvent;
import com.tencent.news.video.view.GlobalMuteIcon;
import com.tencent.news.video.view.titlebarview.BaseVideoTitleBar;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.module.comment.viewpool.ViewPoolUtils;
import com.tencent.news.tad.business.utils.AdVideoController;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;

public abstract class BaseNormalVideoControllerView extends BaseVideoUIController implements NotchAdapter
{
    /**
     * Relays out the title bar on any broadcast it receives, so mTitleBar must already be bound
     * when it fires.
     */
    public class TextResizeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            mTitleBar.requestLayout();
        }
    }

    /**
     * Milliseconds onPrepared waits before it may show the global mute icon.
     */
    public static final long SHOW_TIPS_DELAY = 200;

    /**
     * Milliseconds after which hideMuteIconRunnable is posted to auto-dismiss the icon.
     */
    public static final int  MUTE_ICON_DISMISS_POST_TIME = 10000;
    /**
     * Share of the maximum music volume set when a reason-2 unmute has no saved volume; with a
     * maximum of 15, Math.round(15 * 0.3f) gives 5.
     */
    public static final float VOLUME_PERCENT             = 0.3f;
    private static final String TAG                      = "BaseVideoControllerView";
    public    Context    mContext;
    public    VideoParams        mVideoParams;
    public    PlayController    mVideoPlayController;
    public    VideoDeclareView       mVideoDeclareInfoWidget;
    /**
     * showOrHideImmediate maps 3001 to applyInnerScreen, 3002 to applyFullScreen and 3003 to
     * applyFloatScreen, and isFullScreen tests for 3002.
     */
    public    int                    mViewState  = 3001;
    public    int                    mOrientation          = Configuration.ORIENTATION_PORTRAIT;
    public    int mViewStateChanged = 1;
    public    AudioManager           mAudioManager;
    /**
     * mainControllerAnm does nothing while this is false.
     */
    public    boolean                showingChanged = true;
    public RelativeLayout  animationLayout;
    public View mBottomJianBian;
    public GlobalMuteIcon mGlobalMuteIcon;
    /**
     * -1 means no saved volume; on restore, 0 is treated the same as -1.
     */
    public    int                    mSavedUnMuteVolume    = -1;
    public    VideoViewConfig mViewConfig;
    public boolean isShowing = false;
    public ObjectAnimator mTitleHideAnimator = null;
    /**
     * Last mute state reported to mOnMuteListener; null until the first checkMuteListenerState,
     * which records a baseline without notifying.
     */
    private Boolean                mMuteListenerState;
    private View.OnClickListener mMuteClickCallback;
    private VideoStateListener mOnMuteListener;
    public TextView mVideoTitle;
    /**
     * Fades mVideoTitle from alpha 1 to 0 over 500 ms and copies each frame's alpha to the declare
     * widget's text. The show/hide animators remove it from the dispatcher on every frame, so a
     * pending title fade does not outlive a layout fade.
     */
    public Runnable mHideVideoTitleRunnable  = new Runnable()
    {
        @Override
        public void run()
        {
            if (mTitleBar == null)
                return;
            // Cancels a running title fade so two animators do not both drive the title alpha.
            if (mTitleHideAnimator != null)
            {
                mTitleHideAnimator.cancel();
            }
            ObjectAnimator animation = ObjectAnimator.ofFloat(mVideoTitle, "alpha", 1f, 0f).setDuration(500);
            animation.start();
            animation.addUpdateListener(valueAnimator -> applyDeclareInfoAlpha(valueAnimator));
            mTitleHideAnimator = animation;
        }

        private void applyDeclareInfoAlpha(final ValueAnimator valueAnimator)
        {
            mVideoDeclareInfoWidget.setTextAlpha((float) valueAnimator.getAnimatedValue());
        }
    };
    public View.OnClickListener mMuteListener;

    public BaseNormalVideoControllerView(Context context, int playingMode)
    {
        super(context, playingMode);
    }

    /**
     * Fades from 1 to 0 over 500 ms; its update and end listeners are attached in initView.
     * ANIM_DURATION is a compile-time constant, so declaring it below this field still gives 500.
     */
    @NonNull
    public ValueAnimator hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIM_DURATION);

    public static final int ANIM_DURATION = 500;

    /**
     * Fades from 0 to 1 over 300 ms and shares initView's update listener with hideAnimator.
     */
    @NonNull
    public ValueAnimator showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(SHOW_ANIMATION_DURATION);

    public static final int SHOW_ANIMATION_DURATION = 300;

    /**
     * Passed to ControllerVisibilityRules; it starts at 1 and only switchPlayingMode replaces it.
     */
    public int playingMode = 1;

    /**
     * Hides the icon only when the panel cannot be shown or the view is in state 3003; otherwise
     * running it changes nothing. It is run directly from onStop, switchMuteIcon and
     * switchPlayingMode, and posted with the 10 s delay.
     */
    public Runnable hideMuteIconRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if (mGlobalMuteIcon != null
                    && (!ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig) || mViewState == 3003))
            {
                setGlobalMuteIconVisibility(View.GONE);
            }
        }
    };

    /**
     * Treats a null AudioManager as not muted, while an exception from getStreamVolume leaves
     * volume at 0 and so counts as muted.
     */
    private boolean isSystemMute()
    {
        if (mAudioManager == null)
            return false;
        int volume = 0;
        try
        {
            volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        } catch (Exception e)
        {

        }
        return volume <= 0;
    }

    /**
     * @param view 静音按钮
     */
    private void muteClick(View view)
    {
        // isMute is the state before the click, and every branch below acts on it. Unmuting
        // restores a zero system volume through setMuteState(false, 2, 0), which sets the saved
        // volume or 30% of the maximum. Muting only sets output mute and leaves the system volume
        // alone.
        boolean isMute = isMuteState();
        //退出静音状态，点击静音按钮, 用户点击首先通知业务方注册的Mute监听
        if (isMute)
        {
            if (mMuteClickCallback != null)
                mMuteClickCallback.onClick(view);
            if (isSystemMute())
            {
                setMuteState(false, 2, 0);
            }
            if (mVideoPlayController.isOutputMute())
            {
                // The static play flag is set together with output mute: false when unmuting, true
                // when muting.
                PlayController.sPlayFlag = false;
                mVideoPlayController.setOutputMute(false);
            }
            MuteState.setMuteOverride(Boolean.FALSE);
        } else
        {
            PlayController.sPlayFlag = true;
            mVideoPlayController.setOutputMute(true);
            MuteState.setMuteOverride(Boolean.TRUE);
        }
        // The config's muteIconAlphaOp is passed on as the icon's isAlphaOp flag.
        boolean autoHide = mViewConfig != null && mViewConfig.muteIconAlphaOp;
        switchMuteIcon(true, autoHide);

        // Storing the new state here makes a later checkMuteListenerState see no change, so this
        // click is reported only once.
        if (mOnMuteListener != null)
        {
            //这里返回取反，因为isMute是当前的状态，
            //需要设置新的状态到新的回调去
            mOnMuteListener.onStateChanged(!isMute, true);
            mMuteListenerState = !isMute;
        }

        // The ad controller is given the pre-click mute state.
        AdVideoController adLogicCtrl = Services.get(AdVideoController.class);
        if (adLogicCtrl != null)
        {
            adLogicCtrl.playVideo(mVideoParams, isMute);
        }

        // click_type is "open" when the click unmutes and "close" when it mutes.
        if (mVideoParams != null)
        {
            new ReportBuilder("boss_focus_item_voicebtn_click")
                    .withListData(mVideoParams.getItem())
                    .put2("channelId", mVideoParams.getChannelId())
                    .put2("click_type", isMute ? "open" : "close")
                    .report();
        }
    }

    /**
     * Uses zero padding when there is no notch or in multi-window mode. Otherwise, when not
     * vertical on a notched screen, it pads only the notch side: with a notch height of 80,
     * SCREEN_ORIENTATION_LANDSCAPE gives left 80 and right 0, and
     * SCREEN_ORIENTATION_REVERSE_LANDSCAPE gives left 0 and right 80. Any other mOrientation gives
     * no padding.
     */
    public void adjustNotchScreen(View mNormalPanel, boolean isNotch)
    {
        if (mNormalPanel == null)
        {
            return;
        }
        if (!isNotch || ScreenUtils.isInMultiWindowMode2(getContext()))
        {
            NotchPadding.applyNotchPadding(mNormalPanel, 0, 0);
        } else
        {
            int marginLeft = 0, marginRight = 0;
            if (!isVertical()
                    && ScreenUtils.hasNotch(getContext()))
            {
                if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                {
                    marginLeft = ScreenUtils.getNotchHeight(getContext());
                } else if (mOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                {
                    marginRight = ScreenUtils.getNotchHeight(getContext());
                }
            }
            NotchPadding.applyNotchPadding(mNormalPanel, marginLeft, marginRight);
        }
    }

    @Override
    public abstract void adaptNotch(final int width, final int height);

    @Override
    public boolean alwaysAllowGestures()
    {
        return false;
    }

    /**
     * Empty hook that showOrHideImmediate calls in state 3003; applyFullScreen and
     * applyInnerScreen below are the hooks for 3002 and 3001.
     */
    public void applyFloatScreen(boolean needShowImmediate)
    {

    }

    public void applyFullScreen(boolean needShowImmediate)
    {

    }

    public void applyInnerScreen(boolean needShowImmediate)
    {

    }

    @Override
    public void applyScreenType(int viewState, int playingMode, boolean needShowImmediate)
    {

    }

    @Override
    public void bindLogicalController(final PlayController logicalController)
    {
        mVideoPlayController = logicalController;
    }

    /**
     * Gives the title bar's mute control mMuteListener, which is non-null only once initView has
     * run.
     */
    @Override
    public void bindTitleBar(BaseVideoTitleBar titleBar)
    {
        super.bindTitleBar(titleBar);
        mTitleBar.setMuteListener(mMuteListener);
    }

    /**
     * Hands this view back to the shared view pool.
     */
    @Override
    public void clearReference()
    {
        ViewPoolUtils.recycle(this);
    }

    /**
     * The first call only records the current state. Later calls notify only on a change and pass
     * false as the second argument, where muteClick passes true.
     */
    public void checkMuteListenerState()
    {
        if (mOnMuteListener == null)
            return;
        boolean isMuteState = isMuteState();
        if (mMuteListenerState == null)
        {
            mMuteListenerState = isMuteState;
        } else if (mMuteListenerState != isMuteState)
        {
            mMuteListenerState = isMuteState;
            mOnMuteListener.onStateChanged(isMuteState, false);
        }
    }

    /**
     * True when unmuted while the config is null or has danmakuSend off, when controls can be
     * shown, or in state 3003.
     */
    public boolean forbidShowGlobalMute()
    {
        return (!isMuteState() && showMuteButtonWhenNotMute()) || ControllerVisibilityRules.canShowControls(playingMode, mViewConfig) || mViewState == 3003;
    }

    @Override
    @Nullable
    public ViewGroup getAnimationLayout()
    {
        return getAnimationRelativeLayout();
    }

    @NonNull
    public String getChannel()
    {
        // Returns an empty string when there are no params or the channel id is null.
        return mVideoParams == null ? "" : StringUtil.nullToEmpty(mVideoParams.getChannelId());
    }

    @Nullable
    public Item getItem()
    {
        return mVideoParams == null ? null : mVideoParams.getItem();
    }

    @Override
    @Nullable
    public View getTitleView()
    {
        return mVideoTitle;
    }

    public void globalMuteIconUpdateVisibility()
    {
        if (mGlobalMuteIcon != null)
        {
            mGlobalMuteIcon.updateVisibility();
        }
    }

    @Override
    public boolean getInnerGestureEnable()
    {
        return false;
    }

    /**
     * Only request 1000 is answered, with isShowing cast to argType, so argType must accept a
     * Boolean or the cast throws ClassCastException; any other id returns null.
     */
    @Nullable
    @Override
    public <T> Pair<Boolean, T> handleRequest(int requestID, Class<T> argType)
    {
        if (requestID == 1000)
        {
            return new Pair<>(true, argType.cast(isShowing));
        }
        return null;
    }

    @Override
    public void hideCoverWithAnimation()
    {

    }

    @Override
    public void hideImmediate()
    {
        showOrHideImmediate(false);
    }

    /**
     * Hides both the title and the declare widget's text; mVideoDeclareInfoWidget must be set
     * before this is called.
     */
    @Override
    public void hideTitle()
    {
        ViewUtils.setVisibilityValue(mVideoTitle, View.GONE);
        mVideoDeclareInfoWidget.setTextVisibility(View.GONE);
    }

    @Override
    public void hideVideoFloatPanel()
    {

    }

    public void initView(Context context)
    {
        mContext = context;
        // On each frame it fades the animation layout and the title bar, posts event 1005 with the
        // alpha, and cancels any pending title fade. During the show animation a title already at
        // full alpha is left untouched; in every other case the title and declare text follow the
        // frame alpha.
        final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float alpha = (float) animation.getAnimatedValue();
                animationLayout.setAlpha(alpha);
                mTitleBar.startAlphaAnim(alpha, isShowing, false);
                postEvent(VideoUiEvent.obtain(1005).setRatio(alpha));
                if (mVideoTitle == null)
                    return;
                TaskBridge.getDispatcher().removeCallbacks(mHideVideoTitleRunnable);
                if (!animation.equals(showAnimator) || ViewUtils.getAlphaValue(mVideoTitle) < 1)
                {
                    ViewUtils.setAlphaValue(mVideoTitle, alpha);
                    mVideoDeclareInfoWidget.setTextAlpha(alpha);
                }
            }
        };
        hideAnimator.addUpdateListener(updateListener);
        showAnimator.addUpdateListener(updateListener);
        // When the show animation starts, the views are made visible at once so the fade-in can be
        // seen. When the hide animation ends, the views are hidden and the layout alpha is reset
        // to 1, so a later immediate show is not invisible.
        Animator.AnimatorListener listener = new Animator.AnimatorListener()
        {
            @Override
            public void onAnimationStart(Animator animation)
            {
                if (animation.equals(showAnimator))
                {
                    showOrHideImmediate(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {

            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (animation.equals(hideAnimator))
                {
                    mTitleBar.onHideAnimEnd(false);
                    showOrHideImmediate(false);
                    animationLayout.setAlpha(1f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }
        };
        hideAnimator.addListener(listener);
        showAnimator.addListener(listener);
        // The subclass supplies the layout through getResourceId, and it is inflated directly into
        // this view, so the findViewById below can find views inside it.
        LayoutInflater.from(mContext).inflate(getResourceId(), this, true);
        // Uses the application context to get the audio service.
        mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        mMuteListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                muteClick(v);
            }
        };
        mBottomJianBian = findViewById(ResIds.bottom_gradient);
    }

    public abstract int getResourceId();

    @Override
    public boolean isAnimLayoutStarted()
    {
        // isStarted also counts an animator that has been started but is still in its start delay.
        return hideAnimator.isStarted() || showAnimator.isStarted();
    }

    public boolean isFullScreen()
    {
        return mViewState == 3002;
    }

    /**
     * 按钮状态
     */
    @Override
    public boolean isMuteState()
    {
        // Muted when any of output mute, the player's audio mute or a zero system music volume
        // applies; with no controller bound it reports not muted.
        if (mVideoPlayController == null)
            return false;
        if (mVideoPlayController.isOutputMute())
            return true;
        if (mVideoPlayController.isAudioMuted())
        {
            return true;
        }

        if (isSystemMute())
        {
            return true;
        }

        return false;
    }

    public boolean isVertical()
    {
        // Reads the config's controlsVisible and is false when there is no config.
        return mViewConfig != null && mViewConfig.controlsVisible;
    }

    @Override
    public abstract boolean isNeedHideVideoNetworkTipsView();

    public long getSwitchIconDelay()
    {
        // A delay of 0 still posts setMuteState's icon refresh to a later turn of the dispatcher;
        // subclasses may lengthen it.
        return 0;
    }

    /**
     * Fades the controller layout in or out.
     */
    public void mainControllerAnm(boolean show)
    {
        // A show request during an ad is dropped, and each direction cancels the other animator
        // first. Cancelling a running ValueAnimator also delivers onAnimationEnd, so stopping a
        // hide runs its end handling before the show animator's start makes the views visible
        // again.
        if (animationLayout == null)
            return;

        if (!showingChanged)
            return;

        if (show)
        {
            // mVideoPlayController must be bound before a show is requested.
            if (mVideoPlayController.isPlayingAD())
            {
                return;
            }
            hideAnimator.cancel();
            showAnimator.start();
        } else
        {
            showAnimator.cancel();
            hideAnimator.start();
        }
    }

    @Override
    public void onPauseByAudioFocusLoss()
    {
        VideoControllerViewKt.releaseView(this);
    }

    @Override
    public void onPlayerDetach()
    {
        super.onPlayerDetach();
        // Drops any pending auto-dismiss so it cannot fire after the player has detached.
        AppUtil.removeFromMainThread(hideMuteIconRunnable);
    }

    @Override
    public void onPreAdPrepared()
    {
        this.setGlobalMuteIconVisibility(GONE);
    }

    @Override
    public void onPrepared(boolean preAdFinish)
    {
        // Acts only once the pre-roll ad has finished and a controller is bound, and first clears
        // any earlier dismiss. When controls can show, or in state 3003, the icon is hidden.
        // Otherwise the icon is shown after 200 ms if still allowed, the config has speedEnabled
        // and no cover is visible, and it is auto-dismissed after 10 s when the panel cannot be
        // shown.
        if (mGlobalMuteIcon != null)
        {
            if (mVideoPlayController != null && preAdFinish)
            {
                mGlobalMuteIcon.setVideoBegin(true);
                AppUtil.removeFromMainThread(hideMuteIconRunnable);
                if (ControllerVisibilityRules.canShowControls(playingMode, mViewConfig) || mViewState == 3003)
                {
                    this.setGlobalMuteIconVisibility(GONE);
                } else
                {
                    TaskBridge.getDispatcher().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!forbidShowGlobalMute() && mViewConfig != null && mViewConfig.speedEnabled && !isCoverVisible)
                            {
                                setGlobalMuteIconVisibility(VISIBLE);
                            }
                        }
                    }, SHOW_TIPS_DELAY);

                    if (!ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig))
                    {
                        AppUtil.postToMainThreadDelayed(hideMuteIconRunnable, MUTE_ICON_DISMISS_POST_TIME);
                    }
                }
            }
        }
    }

    @Override
    public void onStop()
    {
        // Clears the pending dismiss, then runs it at once, so the icon is hidden now under the
        // same conditions.
        AppUtil.removeFromMainThread(hideMuteIconRunnable);
        hideMuteIconRunnable.run();

        hideAnimator.cancel();
        showAnimator.cancel();
        // The icon's video-begin flag is cleared only when an icon has been attached.
        if (mGlobalMuteIcon != null)
        {
            mGlobalMuteIcon.setVideoBegin(false);
        }
    }

    @Override
    public void onVideoStart()
    {
    }

    @Override
    public void registerReceiver()
    {

    }

    @Override
    public void release()
    {
        super.release();
        // Clears the delayed auto-dismiss as part of release.
        AppUtil.removeFromMainThread(hideMuteIconRunnable);
    }

    @Override
    public void setCoverVisible(boolean coverVisible)
    {
        this.isCoverVisible = coverVisible;
    }

    @Override
    public void setGlobalMuteIcon(GlobalMuteIcon globalMuteIcon)
    {
        // A null icon is ignored and any previous icon is kept; a new icon gets mMuteListener and
        // the current mute state, without animation.
        if (globalMuteIcon == null)
        {
            return;
        }
        mGlobalMuteIcon = globalMuteIcon;
        globalMuteIcon.setOnClickListener(mMuteListener);
        setGlobalMuteIconState(isMuteState(), false, false);
    }

    public void setGlobalMuteIconShowController(boolean showController)
    {
        GlobalMuteIcon globalMuteIcon = mGlobalMuteIcon;
        if (globalMuteIcon != null)
        {
            globalMuteIcon.setShowController(showController);
        }
    }

    public void setGlobalMuteIconState(boolean isMuteState, boolean needAnim, boolean isAlphaOp)
    {
        if (mGlobalMuteIcon != null)
        {
            mGlobalMuteIcon.setGlobalMuteIconState(isMuteState, needAnim, isAlphaOp);
        }
    }

    public void setGlobalMuteIconVisibility(int visibility)
    {
        if (mGlobalMuteIcon != null)
        {
            // Only a visible icon is brought to the front, so it draws above its siblings.
            if (visibility == VISIBLE)
            {
                mGlobalMuteIcon.bringToFront();
            }
            mGlobalMuteIcon.setVisibility(visibility);
        }
    }

    @Override
    public void setListener(
            OnClickListener voiceListener,
            OnClickListener moreListener,
            OnClickListener replayListener,
            OnClickListener shareListener,
            SeekBar.OnSeekBarChangeListener seekBarChangeListener,
            SeekBar.OnSeekBarChangeListener changeListener1,
            OnClickListener bigRateListener,
            OnTouchListener rateListener,
            OnClickListener pointClickListener,
            @Nullable OnClickListener speedClickListener)
    {
    }

    @Override
    public void setLockScreenBtnState(boolean isLockScreen)
    {
    }

    public void setMuteButtonRes(boolean isMuteState)
    {
        // Needs a bound mTitleBar and swaps the skinned on/off image for the current state.
        if (mTitleBar.getMuteIcon() != null)
        {
            SkinHelper.setImageViewRes(mTitleBar.getMuteIcon(), isMuteState ? ResIdsPrimary.video_mute_on : ResIdsPrimary.video_mute_off);
        }
    }

    @Override
    public void setMuteClickCallBack(final View.OnClickListener callback)
    {
        this.mMuteClickCallback = callback;
    }

    @Override
    public void setMuteState(boolean mute, int reason, int volume)
    {
        // Without an AudioManager it returns early, so no icon refresh is posted either.
        if (mAudioManager == null)
        {
            return;
        }
        // Reasons 2 and 3 change the system volume. Muting saves the given volume and zeroes the
        // stream unless both the given volume and the stream are already 0. Unmuting restores the
        // saved volume; if there is none (-1 or 0), only reason 2 sets 30% of the maximum, and
        // reason 3 leaves the volume as it is.
        if (reason == 2 || reason == 3)
        {
            if (mute)
            {
                if (volume != 0 || mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0)
                {
                    mSavedUnMuteVolume = volume;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }

            } else if (!mute)
            {
                if (mSavedUnMuteVolume == -1 || mSavedUnMuteVolume == 0)
                {
                    //按钮点击时给一个初始值
                    if (reason == 2)
                    {
                        int oneVolume = Math.round((float) mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * VOLUME_PERCENT);
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, oneVolume, 0);
                    }
                } else
                {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mSavedUnMuteVolume, 0);
                }
            }
        }
        // Reason 1 with volume 0 records 0 as the saved volume, so a later reason-2 unmute takes
        // the 30% path.
        if (reason == 1)
        {
            if (volume == 0)
            {
                mSavedUnMuteVolume = 0;
            }
        }

        // Refresh the icon and notify the mute listener after the switch delay
        TaskBridge.getDispatcher().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                switchMuteIcon(false);
                checkMuteListenerState();
            }
        }, getSwitchIconDelay());
    }

    @Override
    public void setOnMuteListener(final VideoStateListener l)
    {
        mOnMuteListener = l;
    }

    @Override
    public void setOnShareClick(OnClickListener listener)
    {
    }

    @Override
    public void setPlayButton(int visible)
    {

    }

    @Override
    public void setSeekBarProgress(long position, long duration, long bufPercent, long ccPercent)
    {
    }

    @Override
    public void setShowing(boolean showing)
    {

    }

    @Override
    public void setTalkBackBcakBtnFocus()
    {
        VideoControllerViewKt.pausePlayback(this);
    }

    @Override
    public void setTalkBackViewOrder()
    {
        VideoControllerViewKt.resumeVideo(this);
    }

    @Override
    public void setTitleAlpha(float alpha)
    {
        // The declare widget's alpha is set even when there is no title view, so the widget must
        // exist.
        if (mVideoTitle != null)
        {
            mVideoTitle.setAlpha(alpha);
        }
        mVideoDeclareInfoWidget.setTextAlpha(alpha);
    }

    @Override
    public void setVideoParams(VideoParams params)
    {
        mVideoParams = params;
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
    }

    @Override
    public void setViewConfig(VideoViewConfig config)
    {
    }

    private boolean showMuteButtonWhenNotMute()
    {
        // True when there is no config or its danmakuSend is off.
        return mViewConfig == null || !mViewConfig.danmakuSend;
    }

    public boolean shouldHideMuteIcon(boolean state)
    {
        // True only when the panel cannot be shown and either the state is unmuted, or the view is
        // vertical and in state 3002; a muted icon in the inner screen therefore stays.
        return !ControllerVisibilityRules.canShowPanel(playingMode, mViewConfig) && (!state || (isVertical() && mViewState == 3002));
    }

    @Override
    public void showGlobalMuteIcon(boolean autoHide)
    {
        // Shows the icon and, with autoHide, schedules the 10 s dismiss; an earlier pending
        // dismiss is not removed here.
        setGlobalMuteIconVisibility(VISIBLE);
        if (autoHide)
        {
            AppUtil.postToMainThreadDelayed(hideMuteIconRunnable, MUTE_ICON_DISMISS_POST_TIME);
        }
    }

    @Override
    public void showImmediate()
    {
        showOrHideImmediate(true);
    }

    public void showOrHideImmediate(boolean isShow)
    {
        // Posts event 1000 with the flag, then runs the hook for the current view state; any other
        // state gets only the event. Showing also refreshes the mute button image.
        postEvent(VideoUiEvent.obtain(1000).setArg3(isShow));
        switch (mViewState)
        {
            case 3001:
                applyInnerScreen(isShow);
                break;
            case 3002:
                applyFullScreen(isShow);
                break;
            case 3003:
                applyFloatScreen(isShow);
                break;
            default:
                break;
        }
        if (isShow)
        {
            this.setMuteButtonRes(isMuteState());
        }
    }

    @Override
    public void showTitle()
    {
        ViewUtils.setVisibilityValue(mVideoTitle, View.VISIBLE);
        mVideoDeclareInfoWidget.setTextVisibility(View.VISIBLE);
    }

    public void switchMuteIcon(boolean needShowAnim)
    {
        switchMuteIcon(needShowAnim, false);
    }

    @Override
    public void switchPlayingMode(int pm)
    {
        // After refreshing the icon, it takes the current mute state as the new listener baseline
        // so the mode switch itself is not reported. It then runs the hide check when controls can
        // be shown.
        this.playingMode = pm;
        switchMuteIcon(false);
        mMuteListenerState = isMuteState();
        if (ControllerVisibilityRules.canShowControls(playingMode, mViewConfig))
        {
            hideMuteIconRunnable.run();
        }
    }

    @Override
    public void timeLine(String action, String data)
    {
    }

    @Override
    public void unregisterReceiver()
    {

    }

    @Override
    public void updateFirstItem(Item item, String channelId)
    {
        VideoControllerViewKt.updateFirstItem(this, item, channelId);
    }

    @Override
    public void updateVideoCareTrySeeParams(VideoParams videoParams)
    {
        VideoControllerViewKt.updateVideoParams(this, videoParams);
    }

    @Nullable
    public RelativeLayout getAnimationRelativeLayout()
    {
        return animationLayout;
    }

    public void switchMuteIcon(boolean needShowAnim, boolean isAlphaOp)
    {
        // Always updates the title bar image, so mTitleBar must be bound even when there is no
        // global icon. The icon state is updated during an ad but the icon is kept hidden;
        // otherwise hideMuteIconRunnable runs when shouldHideMuteIcon says so. This method never
        // makes the icon visible.
        boolean isMuteState = isMuteState();
        this.setMuteButtonRes(isMuteState);
        if (mGlobalMuteIcon == null)
        {
            return;
        }
        // Clickable is set again on every refresh.
        mGlobalMuteIcon.setClickable(true);
        //广告不显示GlobalMuteIcon排查逻辑, 播放广告时不显示GlobalMuteIcon(静音按钮)
        if (mVideoPlayController != null && mVideoPlayController.isPlayingAD())
        {
            this.setGlobalMuteIconState(isMuteState, needShowAnim, isAlphaOp);
            this.setGlobalMuteIconVisibility(View.GONE);
        } else
        {
            this.setGlobalMuteIconState(isMuteState, needShowAnim, isAlphaOp);
            if (shouldHideMuteIcon(isMuteState))
            {
                hideMuteIconRunnable.run();
            }
        }
    }
}
