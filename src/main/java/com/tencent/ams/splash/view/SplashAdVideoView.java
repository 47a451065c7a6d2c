/*
 * Plays a video splash ad and falls back to the ad's image when playback fails, arrives late, or
 * the app comes back from the background; if the image is also unusable, the splash ends.
 * showSplashAd calls showSplashVideoAd, which starts the video wrapper, arms a 2000 ms timeout
 * message and registers completion, error and prepared listeners. The first rendered frame, or
 * onPrepared on older systems, runs doPreVideoPlay once to reveal the layout and start the
 * dismissal countdown. Audio focus is requested only when the ad is unmuted, and a volume
 * broadcast receiver keeps the ad volume in step with the system music volume. Teardown goes
 * through releasePlayerResource, which releases the player after a 500 ms delay on the UI thread.
 */
package com.tencent.ams.splash.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import com.tencent.ams.adcore.gesture.AdDrawGestureManager;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.AdCoreVcSystemInfo;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.WorkThreadManager;
import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.splash.core.SplashAdView;
import com.tencent.ams.splash.core.SplashConfigure;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.SplashAdLoader;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.event.EventCenter;
import com.tencent.ams.splash.report.OneShotReportHelper;
import com.tencent.ams.splash.report.SplashReporter2;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.CostAnalysis;
import com.tencent.ams.splash.utility.TadUtil;
import com.tencent.news.video.AudioFocusLogger;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.Map;

/**
 * Video variant of SplashAdView; the isFromVideo and mVideoSplashLeftTime fields carry the
 * remaining time over to the inherited image-splash path when it switches.
 */
public class SplashAdVideoView extends SplashAdView {

    private static final String TAG = "SplashAdVideoView";

    /**
     * Action string used both in the receiver's IntentFilter and in the action check inside
     * onReceive.
     */
    private static final String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * The startup timeout and the error listener both post this code, so one removeMessages call
     * cancels whichever is pending.
     */
    private static final int MSG_VIDEO_ERROR = 4;

    /**
     * Taken from mSplashLayout in showSplashVideoAd and set to null in releaseMediaPlayer; every
     * user null-checks it for that reason.
     */
    private AdVideoViewWrapper mVideoViewWrapper;
    /**
     * Stays null until onPrepared, so mute and volume changes made earlier only record state and
     * do not reach the player.
     */
    private AdMediaPlayerWrapper mMediaPlayer;

    /**
     * Highest playback position seen on countdown ticks; releaseMediaPlayer reports it when the
     * video did not finish.
     */
    private long mCurrentPosition;
    /**
     * Read once in doPreVideoPlay (0 without a wrapper) and reported as the position when the
     * video finished.
     */
    private long mDuration;
    /**
     * Set by onCompletion or when the countdown reaches 0; it selects which report
     * releaseMediaPlayer sends.
     */
    private boolean mIsVideoComplete;

    /**
     * Time handed to the image splash after switching: msg.arg1 from an error, or
     * mStartHomeTaskDelay after returning from background.
     */
    private long mVideoSplashLeftTime = 0;
    private AudioManager mAudioManager;
    /**
     * Player volume in 0..1, first the ad's percent volume divided by 100 (60 gives 0.6), then
     * overwritten by VolumeReceiver with the system music ratio.
     */
    private float mAdVolumn;
    /**
     * Stays 0 when there is no AudioManager, which keeps registerVideoVolumeReceiver and
     * VolumeReceiver from acting.
     */
    private float maxVolume;
    /**
     * Set only when focus is granted, so later unmute calls skip the request.
     */
    private boolean mHasAudioFocused = false;
    /**
     * Snapshotted before playback starts and cleared once focus is granted; while it is true,
     * VolumeReceiver ignores volume changes.
     */
    private boolean mIsMusicActiveInBackground; // 启屏开始时, 背景音乐是否在播放
    private VolumeReceiver mVolumeReceiver;
    /**
     * True when TadUtil.isOneShotType3 accepts the order and the video view type is 3; it turns on
     * the OneShot reports, hides the mute button and drives the alpha-video style on countdown
     * ticks.
     */
    private boolean mIsPlayPhoneMax;

    /**
     * Keeps onSplashDismissed from being sent to the listener more than once.
     */
    private boolean mHasShowMainPage;

    /**
     * doPreVideoPlay sets it false when it pauses for a pre-splash animation;
     * doWhenInformSplashAnimFinished sets it back and resumes the video.
     */
    public boolean mIsSplashAnimFinished = true;// splashView 动画是否播放结束

    private ImageView mMuteView;
    /**
     * Current mute state; the mute icon, the player volume and the focus request all follow it.
     */
    private boolean mIsMute;
    /**
     * Created together with mMuteView in layoutMuteView and returned by
     * getViewsShowOnTopOfInteractiveView, so it is null until the mute button is laid out.
     */
    private AnimatorView.ViewShowOnTop mMuteViewShowOnTop;
    private AudioAttributes mAudioAttributes;
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener;
    /**
     * Left null below API 26, where the listener-based focus calls are used instead.
     */
    private AudioFocusRequest mAudioFocusRequest;  // AudioFocusRequest是API26开始引入的

    /**
     * Audio setup runs during construction so that showSplashVideoAd can read the maximum volume
     * and the music-active state.
     */
    public SplashAdVideoView(Context context, SplashAdLoader ad, SplashManager.SplashAdShowListener listener) {
        super(context, ad, listener);
        initAudioManager();
    }

    /**
     * Builds media/movie audio attributes, a focus listener that only logs, and on API 26+ a
     * full-gain focus request that pauses when ducked and accepts delayed gain. Any throwable is
     * logged and leaves the remaining fields null; the null checks on mAudioManager later make
     * audio handling a no-op.
     */
    private void initAudioManager() {
        if (mContext == null) {
            return;
        }
        try {
            mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    SLog.i(TAG, "onAudioFocusChange, focusChange: " + focusChange);
                }
            };

            mAudioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();

            // AudioFocusRequest and its builder exist only from API 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)
                        .setWillPauseWhenDucked(true)
                        .setAcceptsDelayedFocusGain(true)
                        .setOnAudioFocusChangeListener(mOnAudioFocusChangeListener)
                        .build();
            }
        } catch (Throwable e) {
            SLog.e(TAG, "init audioManager error.", e);
        }
    }

    /**
     * Does nothing without an AudioManager or once focus is held. Only a granted result changes
     * state: it also clears mIsMusicActiveInBackground so volume broadcasts start to apply. A
     * delayed or failed result leaves mHasAudioFocused false, so the next unmute tries again.
     */
    private void requestAudioFocus() {
        if (mAudioManager == null || mHasAudioFocused) {
            return;
        }

        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // RequestFocus for SDK O
            AudioFocusRequest audioFocusRequest = mAudioFocusRequest;
            // The request is logged before it is made, and the same request object is passed to
            // both calls.
            AudioFocusLogger.logFocusRequest(audioFocusRequest,
                    "com.tencent.ams.splash.view.SplashAdVideoView", 170);
            result = mAudioManager.requestAudioFocus(audioFocusRequest);

        } else {
            // Before API 26 the stream-based request on STREAM_MUSIC is used with the same
            // listener object.
            AudioManager.OnAudioFocusChangeListener changeListener =
                    mOnAudioFocusChangeListener;
            AudioFocusLogger.logFocusChange(changeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN,
                    "com.tencent.ams.splash.view.SplashAdVideoView", 172);
            result = mAudioManager.requestAudioFocus(changeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mIsMusicActiveInBackground = false;
            mHasAudioFocused = true;
        }
        SLog.i(TAG, "requestAudioFocus, result: " + result);
    }

    /**
     * Abandons through the same API family that requested focus and logs 0 when there is no
     * AudioManager; it is called on completion and on every player release.
     */
    private void abandonAudioFocus() {
        int result = 0;
        if (mAudioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result = mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            } else {
                result = mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
            }
        }
        SLog.i(TAG, "abandonAudioFocus, result: " + result);
    }

    /**
     * Returns at once while the pre-splash animation is still running. A missing wrapper schedules
     * dismissal after mStartHomeTaskDelay. Otherwise playback resumes and dismissal waits 500 ms
     * longer, so a 5000 ms delay becomes 5500 ms, even if start threw.
     */
    private void startVideoPlayAndCheckStatus() {
        if (!mIsSplashAnimFinished) {
            return;
        }
        try {
            SLog.i(TAG, "startVideoPlay, mVideoViewWrapper: " + mVideoViewWrapper);
            if (mVideoViewWrapper != null) {
                mVideoViewWrapper.start();
            } else {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
                return;
            }
        } catch (Throwable e) {
            SLog.e(TAG, "mMediaPlayer start error." + e);
        }
        dismissSplashWithCountDownRunnable(mStartHomeTaskDelay + 500);
    }

    /**
     * The handler binds to the looper of the thread that constructs the view. On MSG_VIDEO_ERROR
     * it releases the player and removes the video view, then shows the image with arg1 as the
     * remaining time, or ends the ad when no valid image exists.
     */
    private Handler videoHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_VIDEO_ERROR:
                    SLog.i(TAG, "MSG_VIDEO_ERROR");
                    //回收操作
                    releasePlayerResource();
                    if (mVideoViewWrapper != null) {
                        AdCoreUtils.safeRemoveChildView(mVideoViewWrapper.getView());
                    }

                    // arg1 is 3000 when the startup timeout fired, or the remaining time computed
                    // in onError.
                    if (mAd.isValidImageAd()) {
                        mVideoSplashLeftTime = msg.arg1;
                        switchVideoToImg();
                        showSplashImageAd();
                    } else {
                        // 图片素材不可用时直接结束开屏
                        onAdPlayEnd();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * With delayed removal enabled, the ad is only muted and keeps playing. Otherwise the player
     * is released, the remaining time is clamped to at least 0 (time life 5000, delta 1200 gives
     * 3800), and the image and icon bitmaps are preloaded on a worker thread so doOnSwitchFront
     * can show the image.
     */
    @Override
    public void doOnSwitchBackground(final long delta) {
        SLog.i(TAG, "doOnSwitchBackground, delta: " + delta);
        if (isEnableDelayRemoveSplashUntilFinish) {
            updateAdVolume(true);
        } else {
            // This 500 ms delay adds to the 500 ms that releasePlayerResource waits, so the player
            // is freed about one second after going to the background.
            AdCoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SLog.i(TAG, "MSG_VIDEO_ENTER_BACKGROUND");
                    releasePlayerResource();
                    if (mVideoViewWrapper != null) {
                        AdCoreUtils.safeRemoveChildView(mVideoViewWrapper.getView());
                    }
                }
            }, 500);
            mStartHomeTaskDelay = Math.max(0, mAd.getVideoTimelife() - delta);

            WorkThreadManager.getInstance().getCachedThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    mAd.getSplashImageBitmap();
                    mAd.loadFollowUIconBitmap();
                }
            });
        }
    }

    /**
     * Shows the image for the time left when returning to the foreground with time remaining and a
     * valid image, and force-closes after that same time; in every other case the ad ends.
     */
    @Override
    public void doOnSwitchFront(boolean isBackGround) {
        if (mStartHomeTaskDelay > 0) {
            boolean isValidImgAd = mAd.isValidImageAd();
            SLog.i(TAG, "onSwitchFront, isValidImageAd: " + isValidImgAd);
            if (isValidImgAd) {
                mVideoSplashLeftTime = mStartHomeTaskDelay;
                switchVideoToImg();
                // 后台回来改为展示图片素材
                showSplashImageAd();
                forceCloseSplash(mStartHomeTaskDelay);
            } else {
                onAdPlayEnd();
            }
        } else {
            onAdPlayEnd();
        }
    }

    /**
     * Becomes true once the splash has switched to the image; getStartHomeTaskDelay,
     * layoutOtherUI, shouldCallPreSplashAnim and the dismissal-countdown check all read it.
     */
    private boolean isFromVideo = false;
    /**
     * Guards doPreVideoPlay, which can be reached from onPrepared or from the rendering-start info
     * callback.
     */
    private boolean isPreVideoPlayExecuted = false;

    /**
     * Reveals the video on its first frame: it lays out the other UI, raises the alpha, hides the
     * images and handles the background. It then either pauses for the pre-splash animation or
     * starts the dismissal countdown, and finally fires the start events and reports.
     */
    private void doPreVideoPlay() {
        if (!isPreVideoPlayExecuted) {
            // Lays out the surrounding UI, including the mute button through the override below,
            // before the layout becomes visible.
            layoutOtherUI(1);
            if (Build.VERSION.SDK_INT >= 11) {
                // Undoes the alpha of 0 set in showSplashVideoAd.
                frameLayout.setAlpha(1);
            }
            mSplashLayout.hideImages();

            // In the mIsPlayPhoneMax case the root view's background is cleared; otherwise fold
            // screens may get a blurred background image.
            if (mIsPlayPhoneMax) {
                hideAppWelcome();
            } else if (SplashConfig.getInstance().enableFoldScreenBlurBg() &&
                    TadUtil.isFoldScreen()) {
                // 折叠屏时显示模糊背景图
                showSplashBlurBgImage(
                        mAd.tryGetSplashImageBitmap(10));
            }

            // The paused video restarts only when doWhenInformSplashAnimFinished calls
            // startVideoPlayAndCheckStatus.
            if (SplashManager.getHotStartListener() != null) {
                if (mVideoViewWrapper != null) {
                    SLog.i(TAG, "doPreVideoPlay, hasPreSplashAnim pause videoView");
                    // 有前置开屏动画时先暂停视频
                    mVideoViewWrapper.pause();
                    mIsSplashAnimFinished = false;
                }
                callPreSplashAnim();
            } else {
                dismissSplashWithCountDownRunnable(mStartHomeTaskDelay);
            }

            isPreVideoPlayExecuted = true;

            TadOrder order = mAd == null ? null : mAd.getOrder();
            CostAnalysis.onSplashShowEnd(order, 1);
            EventCenter.getInstance().fireVideoPlayStart(order);

            if (mIsPlayPhoneMax) {
                OneShotReportHelper.reportVideoPlayStart(order);
            }
            // Stored so that releaseMediaPlayer can report the full duration when the video
            // completed.
            mDuration = mVideoViewWrapper == null ? 0 : mVideoViewWrapper.getDuration();
            SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(),
                    7, 0, 0);
        }
    }

    /**
     * Walks up the parents to the first View tagged "splash_root_view" and clears its background;
     * it stops at the first match or at the first parent that is not a View.
     */
    private void hideAppWelcome() {
        if (frameLayout == null) {
            return;
        }

        ViewParent loop = frameLayout.getParent();
        while (loop instanceof View) {
            View loopView = (View) loop;
            if ("splash_root_view".equals(loopView.getTag())) {
                loopView.setBackground(null);
                break;
            }
            loop = loopView.getParent();
        }

    }

    /**
     * Returns false when the layout, the wrapper or its view is missing, or when anything throws;
     * showSplashAd then dismisses at once. Path, size, volume and flags are set before start so
     * the player begins with them; the listeners are attached after start.
     */
    private boolean showSplashVideoAd() {
        try {
            long startTime = System.currentTimeMillis();
            String videoPath = mAd.getVideoPath();
            // Before onPrepared, the countdown starts from the video's full time life.
            mStartHomeTaskDelay = mAd.getVideoTimelife();
            SLog.i(TAG, "showSplashVideoAd " + videoPath + ", timeLife: "
                    + mStartHomeTaskDelay);
            frameLayout = mSplashLayout.getVideoLayout();
            if (Build.VERSION.SDK_INT >= 11) {
                // Kept invisible until doPreVideoPlay sees the first frame.
                frameLayout.setAlpha(0);  // 初始不可见
            }
            mVideoViewWrapper = mSplashLayout.getVideoView();
            if (frameLayout == null || mVideoViewWrapper == null ||
                    mVideoViewWrapper.getView() == null) {
                SLog.v(TAG,
                        "showSplashVideoAd, frameLayout == null || mVideoViewWrapper == null || "
                                + "mVideoViewWrapper.getVideoView() == null");
                return false;
            }
            showSplashViewAd();
            mVideoViewWrapper.setVideoPath(videoPath);// 设置播放地址
            mVideoViewWrapper.resizeVideoArea(TadUtil.screenWidth, TadUtil.screenHeight); // 手动设置需要显示的视频View
            if (mAudioManager != null) {
                maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            // Read before any focus request, which would otherwise stop the background music being
            // detected.
            mIsMusicActiveInBackground = mAudioManager != null && mAudioManager.isMusicActive();
            //获取音量
            mAdVolumn = mAd.getVolume() / 100.0f;
            SLog.i(TAG, "showSplashVideoAd, adVolumn: " + mAdVolumn
                    + ", isMusicActive: " + mIsMusicActiveInBackground);
            // The wrapper does not take focus itself; this class requests focus in updateAdVolume
            // only when unmuting.
            mVideoViewWrapper.setShouldRequestAudioFocus(false);

            mIsPlayPhoneMax =
                    TadUtil.isOneShotType3(mAd.getOrder()) &&
                            mVideoViewWrapper.getVideoViewType() == 3;
            if (mIsPlayPhoneMax) {
                OneShotReportHelper.reportOneShotStart(mAd.getOrder());
            }

            CostAnalysis.onSplashResourceDecodeStart();
            mVideoViewWrapper.start();

            // 视频未及时准备好时按播放失败处理
            videoHandler.removeMessages(MSG_VIDEO_ERROR);
            // When onPrepared does not arrive within 2000 ms, the handler treats the video as
            // failed and gives the image 3000 ms. onPrepared and onError both cancel this message.
            Message msg = videoHandler.obtainMessage(
                    MSG_VIDEO_ERROR, 3000, 0);
            videoHandler.sendMessageDelayed(msg, 2000);

            TadOrder order = mAd.getOrder();
            if (SplashConfig.getInstance().enableFoldScreenBlurBg() && TadUtil.isFoldScreen()) {
                // 折叠屏时提前缓存下背景bitmap
                WorkThreadManager.getInstance().getCachedThreadPool().execute(() -> {
                    mAd.getSplashImageBitmap();
                });
            }
            // Marks completion and abandons focus. Unless the view is recycled or delayed removal
            // is enabled, it dismisses after 200 ms when the player level is at least 21, or after
            // 100 ms otherwise.
            mVideoViewWrapper.setOnCompletionListener(new AdMediaPlayerWrapper.OnCompletionListener() {
                @Override
                public void onCompletion(AdMediaPlayerWrapper mp) {
                    SLog.i(TAG, "videoview onCompletion: " + (System.currentTimeMillis()
                            - startTime));
                    SLog.i(TAG, "recycled: " + recycled
                            + ", isEnableDelayRemoveSplashUntilFinish: "
                            + isEnableDelayRemoveSplashUntilFinish);
                    mIsVideoComplete = true;
                    abandonAudioFocus();
                    if (recycled == false && !isEnableDelayRemoveSplashUntilFinish) {
                        int level = AdCoreVcSystemInfo.getPlayerLevel();
                        if (level >= 21) { // 如果是高阶手机的话
                            dismissSplasDelayed(200);
                        } else {
                            dismissSplasDelayed(100);
                        }
                    }

                    if (mIsPlayPhoneMax) {
                        OneShotReportHelper.reportVideoComplete(order);
                    }
                }
            });

            mVideoViewWrapper.setOnErrorListener(new AdMediaPlayerWrapper.OnErrorListener() {
                @Override
                public boolean onError(AdMediaPlayerWrapper mp, final int what, int extra) {
                    // Time life minus elapsed time: with 5000 ms and an error after 1800 ms, 3200
                    // ms remain and exceed 2000, so the image is shown for 3200 ms; an error after
                    // 3500 ms leaves 1500 and dismisses immediately.
                    long delta = System.currentTimeMillis() - startTime;
                    int splashleftTime = (int) (mAd.getVideoTimelife() - delta);

                    SLog.w(TAG, "videoview is on error, what: " + what + ", extra: "
                            + extra + ", left: " + splashleftTime);
                    // Cancels the pending startup timeout so that the fallback runs only once.
                    videoHandler.removeMessages(MSG_VIDEO_ERROR);
                    if (splashleftTime > 2000) {
                        Message msg = videoHandler.obtainMessage(
                                MSG_VIDEO_ERROR, splashleftTime, 0);
                        msg.sendToTarget();
                    } else {
                        dismissSplashImmediately();
                    }

                    EventCenter.getInstance().fireVideoDecodeError(mAd.getOrder());

                    if (mIsPlayPhoneMax) {
                        OneShotReportHelper.reportVideoError(order);
                    }
                    SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(),
                            6, mVideoViewWrapper.getCurrentPosition(), what);
                    // Returning true marks the error as handled by this listener.
                    return true;
                }
            });

            // Stores the prepared player, applies the starting volume, registers the volume
            // receiver and cancels the startup timeout.
            mVideoViewWrapper.setOnPreparedListener(new AdMediaPlayerWrapper.OnPreparedListener() {
                @Override
                public void onPrepared(AdMediaPlayerWrapper mediaPlayer) {

                    SLog.i(TAG, "videoview on prepared");
                    CostAnalysis.onSplashResourceDecodeEnd(mAd == null ? null : mAd.getOrder(),
                            1);

                    if (mIsPlayPhoneMax) {
                        OneShotReportHelper.reportVideoPrepared(order);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // On API 17+ the layout is revealed only when the first frame renders;
                        // older systems reveal it as soon as the video is prepared.
                        mediaPlayer.setOnInfoListener2(new AdMediaPlayerWrapper.OnInfoListener() {
                            @Override
                            public boolean onInfo2(AdMediaPlayerWrapper mp, int what,
                                    int extra) {
                                SLog.i(TAG, "videoview, mMediaPlayer onInfo, what: " + what
                                        + ", extra: " + extra);
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    doPreVideoPlay();
                                }
                                return true;
                            }
                        });
                    } else {
                        doPreVideoPlay();
                    }
                    mMediaPlayer = mediaPlayer;

                    // With a mute button, the starting mute state follows the ad's sound-on flag;
                    // without one, the player plays at the fixed ad volume.
                    if (showMuteButton()) {
                        //初始状态
                        if (mAd != null) {
                            updateAdVolume(!mAd.isSoundOn());
                        }
                    } else {
                        mMediaPlayer.setVolume2(mAdVolumn, mAdVolumn);
                    }
                    // Registration must follow the assignment of mMediaPlayer, since
                    // registerVideoVolumeReceiver returns early while it is null.
                    registerVideoVolumeReceiver();
                    videoHandler.removeMessages(MSG_VIDEO_ERROR);
                }
            });
            return true;
        } catch (Throwable e) {
            SLog.e(TAG, "showSplashVideoAd error.", e);
        }
        return false;
    }

    @Override
    public void showSplashAd() {
        CostAnalysis.onSplashShowStart();
        if (!init()) {
            return;
        }
        isShowSuccess = showSplashVideoAd();
        if (isShowSuccess) {
            forceCloseSplash(mAd.getVideoTimelife());
            AdDrawGestureManager.getInstance().setTimeLife(mAd.getVideoTimelife());
        } else {
            dismissSplashImmediately();
        }
    }

    @Override
    public void doWhenExternalDialogOpen() {
        // The video is paused while the external-app dialog is showing.
        super.doWhenExternalDialogOpen();
        if (mVideoViewWrapper != null) {
            mVideoViewWrapper.pause();
        }
    }

    @Override
    public void doWhenOnAdJump() {
        // Leaving for the ad's landing page frees the player through the usual delayed release.
        releasePlayerResource();
    }

    @Override
    public void doWhenInformSplashAnimFinished() {
        // The flag is set first because startVideoPlayAndCheckStatus returns early while it is
        // false.
        mIsSplashAnimFinished = true;
        startVideoPlayAndCheckStatus();
    }

    /**
     * Only the first call reaches the listener, and only when a listener exists.
     */
    private void showMainPage() {
        if (adShowListener != null && !mHasShowMainPage) {
            SLog.i(TAG, "showMainPage");
            adShowListener.onSplashDismissed();
            mHasShowMainPage = true;
        }
    }

    /**
     * While the layout has not been clicked, it installs the close, animation and empty-area click
     * handlers and stops gesture interaction. Once clicked, it only updates the countdown with the
     * seconds rounded up.
     */
    private void showAlphaVideoStyle(long leftTime) {
        if (mSplashLayout == null) {
            return;
        }
        if (!mSplashLayout.isClicked()) {

            TadOrder order = mAd == null ? null : mAd.getOrder();

            View.OnClickListener closeClickListener = view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                SLog.i(TAG, "alpha video: close click");
                skipSplashAd();
                if (mIsPlayPhoneMax) {
                    OneShotReportHelper.reportAlphaCloseClick(order);
                }
                EventCollector.getInstance().onViewClicked(view);
            };
            View.OnClickListener closeAnimListener = view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                SLog.i(TAG, "alpha video: anim click");
                doAfterTouch(11,
                        mSplashLayout.getDownX(), mSplashLayout.getDownY());

                if (mIsPlayPhoneMax) {
                    OneShotReportHelper.reportAlphaAnimClick(order);
                }
                EventCollector.getInstance().onViewClicked(view);
            };
            View.OnClickListener emptyClickListener = view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                SLog.i(TAG, "alpha video: empty click");
                skipSplashAd();
                if (mIsPlayPhoneMax) {
                    OneShotReportHelper.reportAlphaEmptyClick(order);
                }
                EventCollector.getInstance().onViewClicked(view);
            };

            mSplashLayout.onSplashClicked(closeClickListener,
                    closeAnimListener, emptyClickListener);

            if (mIsPlayPhoneMax) {
                OneShotReportHelper.reportAlphaVideoShow(order);
            }

            AdDrawGestureManager.getInstance().stopInteractive();
            SLog.i(TAG, "showAlphaVideoStyle");

        } else {
            // Rounds up to whole seconds: 2300 ms shows 3 and 2000 ms shows 2.
            int countdown =
                    Double.valueOf(Math.ceil(leftTime / 1000.0)).intValue();
            mSplashLayout.setCountdownText(countdown);
            SLog.i(TAG, "showAlphaVideoStyle");
        }
    }

    /**
     * Sends the report as complete (action 4 with duration) or interrupted (action 10 with the
     * highest position). It stops and detaches the wrapper, then stops and releases the raw
     * player, each in its own try so a failure does not skip the rest. A second call finds both
     * null and only abandons focus.
     */
    private void releaseMediaPlayer() {
        SLog.i(TAG, "releaseMediaPlay");
        if (mVideoViewWrapper != null) {
            if (mIsVideoComplete || mIsPlayComplated) {
                SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(),
                        4, mDuration, 0);
            } else {
                SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(),
                        10, mCurrentPosition, 0);
            }
            try {
                mVideoViewWrapper.stopPlayback();
            } catch (Throwable e) {
                SLog.e(TAG, "releaseMediaPlay.", e);
            }
            AdCoreUtils.safeRemoveChildView(mVideoViewWrapper.getView());
            mVideoViewWrapper.setOnCompletionListener(null);
            mVideoViewWrapper.setOnErrorListener(null);
            mVideoViewWrapper.setOnPreparedListener(null);
            mVideoViewWrapper = null;
        }

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop2();
            } catch (Throwable e) {
                SLog.w(TAG, "releaseMediaPlayer, mediaplayer stop error.");
            }
            try {
                mMediaPlayer.release3();
            } catch (Throwable e) {
                SLog.w(TAG, "releaseMediaPlayer, mediaplayer release error.");
            }
            mMediaPlayer = null;
        }
        abandonAudioFocus();
    }

    /**
     * The receiver is unregistered at once, while the player itself is released 500 ms later on
     * the UI thread.
     */
    private void releasePlayerResource() {
        unregisterVideoVolumeReceiver();
        int delay = 500;

        SLog.i(TAG, "releaseMediaPlayer delay: " + delay);
        if (delay > 0) {
            AdCoreUtils.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    releaseMediaPlayer();
                }

            }, delay);
        } else {
            releaseMediaPlayer();
        }
    }

    /**
     * The mute button is never used in the mIsPlayPhoneMax case, whatever the config says.
     */
    private boolean showMuteButton() {
        return SplashConfig.getInstance().isEnableShowMuteButton() && !mIsPlayPhoneMax;
    }

    /**
     * Records the state, requests focus only when unmuting, swaps the icon and sets the player to
     * 0 or mAdVolumn; errors from the player are swallowed. Before onPrepared only the state and
     * the icon change.
     */
    private void updateAdVolume(boolean mute) {
        SLog.i(TAG, "updateMuteStatus: " + mute);
        mIsMute = mute;
        if (!mIsMute) {
            requestAudioFocus();
        }
        if (mMuteView != null) {
            mMuteView.setImageDrawable(
                    AdCoreUtils.drawableFromAssets(mute ? "ad_muted.png" : "ad_un_mute.png", 2.0f));
            mMuteViewShowOnTop.refresh();
        }
        if (mMediaPlayer != null) {
            float volumn = mIsMute ? 0.0f : mAdVolumn;
            try {
                mMediaPlayer.setVolume2(volumn, volumn);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Needs a positive maximum volume and a prepared player; registration errors are ignored.
     */
    private void registerVideoVolumeReceiver() {
        SLog.i(TAG, "registerVideoVolumeReceiver");
        if (maxVolume <= 0 || mMediaPlayer == null) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGE_ACTION);
            mVolumeReceiver = new VolumeReceiver();
            PandoraMonitor.registerReceiver(mContext, mVolumeReceiver, intentFilter);
        } catch (Throwable e) {

        }
    }

    private void unregisterVideoVolumeReceiver() {
        SLog.i(TAG, "unregisterVideoVolumeReceiver");
        if (mVolumeReceiver != null) {
            try {
                PandoraMonitor.unregisterReceiver(mContext, mVolumeReceiver);
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Converts STREAM_MUSIC volume broadcasts into ad volume, for example progress 9 of max 15
     * gives 0.6, and a progress of 0 switches to the muted style. Broadcasts are skipped while
     * background music was active, when the value repeats lastVolume, or when the ratio falls
     * outside 0..1; a missing extra gives -1, which is skipped.
     */
    public class VolumeReceiver extends BroadcastReceiver {

        /**
         * Starts at 0, so a first broadcast reporting volume 0 is treated as unchanged.
         */
        public int lastVolume;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TadUtil.isStringEqual(VOLUME_CHANGE_ACTION, intent.getAction())
                    && maxVolume > 0
                    && mMediaPlayer != null) {
                if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) ==
                        AudioManager.STREAM_MUSIC) {
                    int progress = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE",
                            -1);
                    SLog.i(TAG, "volume changed, progress: " + progress
                            + ", isMusicActive: " + mIsMusicActiveInBackground);
                    if (progress != lastVolume && !mIsMusicActiveInBackground) {
                        lastVolume = progress;
                        float vol = ((float) progress) / maxVolume;
                        SLog.i(TAG, "vol: " + vol);
                        if (vol >= 0.0f && vol <= 1.0f) {
                            try {
                                mAdVolumn = vol;
                                // 音量为0时显示静音样式
                                updateAdVolume(vol == 0.0f);
                            } catch (Throwable e) {

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * In the mIsPlayPhoneMax case with an alpha time of 5 s, positions from 3000 to 4999 ms
     * dismiss to the main page and from 5000 ms on switch to the alpha style. On every tick it
     * also records the highest position.
     */
    @Override
    public void onCountdownTick(long beenPlay, long leftTime) {
        super.onCountdownTick(beenPlay, leftTime);
        if (mIsPlayPhoneMax && mVideoViewWrapper != null) {
            int alphaMillSecondTime = SplashConfig.getInstance().getOneShotAlphaVideoTime() * 1000;
            if (mVideoViewWrapper.getCurrentPosition() >= alphaMillSecondTime) {
                showAlphaVideoStyle(leftTime);
            } else if (mVideoViewWrapper.getCurrentPosition() >=
                    alphaMillSecondTime - 2000) {
                showMainPage();
            }
        }
        if (mVideoViewWrapper != null) {
            // Math.max keeps the recorded position from going down if the player reports a smaller
            // one.
            mCurrentPosition = Math.max(mCurrentPosition, mVideoViewWrapper.getCurrentPosition());
        }
    }

    @Override
    public long getStartHomeTaskDelay() {
        SLog.i(TAG, "getStartHomeTaskDelay, mVideoSplashLeftTime: " + mVideoSplashLeftTime
                + ", isFromVideo: " + isFromVideo);
        // After a switch to the image, the remaining video time is used instead of the full time
        // life.
        return isFromVideo ? mVideoSplashLeftTime : mAd.getVideoTimelife();
    }

    @Override
    public void layoutOtherUI(int status) {
        // After a switch to the image, the original start time is kept.
        if (!isFromVideo) {
            mStartShowTime = System.currentTimeMillis();
        }
        if (showMuteButton()) {
            layoutMuteView();
        }
        super.layoutOtherUI(status);
    }

    /**
     * 设置静音按钮到mSplashLayout中
     */
    private void layoutMuteView() {
        // Creates the button only once, and its starting state follows the ad's sound-on flag.
        SLog.i(TAG, "layoutMuteView");
        if (mMuteView != null || mSplashLayout == null) {
            return;
        }
        mMuteView = mSplashLayout.createBottomRightIcon();
        mMuteViewShowOnTop = new AnimatorView.ViewShowOnTop(mMuteView);
        mMuteView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                SLog.i(TAG, "MuteView onClick");
                // The action is chosen before toggling: 8 when leaving mute and 9 when entering
                // it.
                int videoAction = mIsMute ? 8 : 9;
                updateAdVolume(!mIsMute);
                SplashReporter2.getInstance().reportVideoPlay(mAd.getOrder(), videoAction,
                        mCurrentPosition, 0);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        updateAdVolume(mAd != null && !mAd.isSoundOn());
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        SLog.i(TAG, "onWindowVisibilityChanged, visibility: " + visibility);
        // Unregisters the volume receiver once the window is GONE.
        if (View.GONE == visibility) {
            unregisterVideoVolumeReceiver();
        }
    }

    @Override
    public void recycle() {
        // Runs the base recycle and then the delayed player release.
        super.recycle();
        releasePlayerResource();
    }

    @Override
    public boolean shouldCallPreSplashAnim() {
        SLog.i(TAG, "shouldCallPreSplashAnim, isFromVideo: " + isFromVideo);
        // The pre-splash animation is skipped once the splash has switched to the image.
        return SplashManager.getHotStartListener() != null && !isFromVideo;
    }

    private void switchVideoToImg() {
        // Marks both the view and the ad so the countdown and the ad data know the image replaced
        // the video.
        isFromVideo = true;
        mAd.isVideoSwitchToImg = true;
    }

    @Override
    public boolean needShowAlreadyWifiPreloadedTag() {
        // Follows the auto-play setting in SplashConfigure.
        return SplashConfigure.sAutoPlay;
    }

    @Override
    public boolean isNeedMainPageInitFinish() {
        // Waiting for the main page is forced only for one-shot type-3 orders with both config
        // switches on; other cases use the base rule.
        if (mAd != null && TadUtil.isOneShotType3(mAd.getOrder()) &&
                SplashConfig.getInstance().enableOneShot() &&
                SplashConfig.getInstance().isEnableWaitMainPageInitFinish()) {
            return true;
        }
        return super.isNeedMainPageInitFinish();
    }

    @Override
    public void notifyMainPageInitFinish() {
        SLog.i(TAG, "notifyMainPageInitFinish");
        // Sets the flag once; later calls return early.
        if (mIsMainPageInitFinish) {
            return;
        }
        mIsMainPageInitFinish = true;
    }

    @Override
    public boolean jumpToGestureBonusPage(boolean isTriggerByDrag, Map<String, String> excludeParams,
            int onVideoBtnBottomBannerTouchType) {
        // The player is paused only when the base class reports that the jump happened; a failed
        // pause is logged.
        boolean result =
                super.jumpToGestureBonusPage(isTriggerByDrag, excludeParams,
                        onVideoBtnBottomBannerTouchType);
        if (result) {
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying2()) {
                    mMediaPlayer.pause2();
                }
            } catch (Throwable throwable) {
                SLog.w(TAG, "pause player failed when jump tp bonus page");
            }
        }
        return result;
    }

    @Override
    public AnimatorView.ViewShowOnTop[] getViewsShowOnTopOfInteractiveView() {
        // The element is null until layoutMuteView has run.
        return new AnimatorView.ViewShowOnTop[]{mMuteViewShowOnTop};
    }

    @Override
    public boolean shouldCallDismissSplashWithCountDownRunnableInImage() {
        boolean isExternalAppDialogShowing = false;
        if (externalAppDialogTimeLeft > 0 &&
                openExternalAppDialog != null && openExternalAppDialog.isShowing()) {
            isExternalAppDialogShowing = true;
        }
        SLog.i(TAG, "shouldCallDismissSplashWithCountDownRunnableInImage, isFromVideo: "
                + isFromVideo + ", isExternalAppDialogShowing: " + isExternalAppDialogShowing);
        // Returns false only after the switch to the image while the external-app dialog is
        // showing with time left.
        return !(isFromVideo && isExternalAppDialogShowing);
    }

    @Override
    public void notifyCountdown(int cd) {
        SLog.i(TAG, "notifyCountdown: " + cd);
        // A countdown of 0 marks the video as complete, so release reports completion.
        if (cd == 0) {
            mIsVideoComplete = true;
        }
        super.notifyCountdown(cd);
    }

    @Override
    public void handleInteractiveEndAnimationStart(TadOrder order, Map<String, String> extraMap) {
        super.handleInteractiveEndAnimationStart(order, extraMap);
        // For these two order kinds the video is paused, and the mute button is hidden on the UI
        // thread.
        if (TadUtil.isCny11Enabled(order) || TadUtil.isCny15Enabled(order)) {
            if (mVideoViewWrapper != null) {
                mVideoViewWrapper.pause(); //先暂停
            }
            //静音按钮隐藏
            AdCoreUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMuteView != null && mMuteViewShowOnTop != null) {
                        mMuteViewShowOnTop.setVisible(false);
                        mMuteView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onOpenBonusPage() {
        // Hides the mute button while the bonus page is open.
        if (mMuteView != null) {
            mMuteView.setVisibility(View.GONE);
        }
    }
}
