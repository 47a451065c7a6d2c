/*
 * Plays one video in a page that can be rotated between a centred 9:16-height layout and a
 * full-screen layout, and returns the last play position to the caller when it closes. onCreate
 * builds the player and its view in initViews, reads the video id, pid, item, URL and start
 * position from the launching intent, then starts playback through checkAndAutoPlay and wires the
 * listeners. Playback starts either by video id through a bound data source or, when no id is
 * given, by URL after a short delay. It tries to turn off the keyguard so the video shows over the
 * lock screen. If that throws, it waits for the keyguard to clear or for a user-present broadcast
 * before resuming. The fields playerView, playPosition, wasStopped and useUserPresentReceiver are
 * shared by the lifecycle methods, the broadcast receivers and resumeVideo.
 */
package com.tencent.news.rose.activity;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tencent.news.biz.live.LiveLayoutIds;
import com.tencent.news.kkvideo.config.VideoDataSource;
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic;
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.qnplayer.CpErrorCallbackKt;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResIds;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.component.AnimIds;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.video.MuteState;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.videointerface.VideoEventNotifier;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.BaseNetworkTipsView;
import com.tencent.news.video.view.NetworkTipsConfig;
import com.tencent.news.video.view.TipsViewHost;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import kotlin.jvm.JvmDefault;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@LandingPage(path = "live/rose/video/detail")
public class RoseLiveVideoActivity extends BaseActivity implements VideoPlayerCallback, PlayControl, TipsViewHost {
    /**
     * NORMAL_MODE and THUMBNAIL_MODE both get the centred normal layout in applyScreenMode;
     * FULLSCREEN_MODE gets the match-parent layout and hides the back button.
     */
    public static final int NORMAL_MODE = 0;
    public static final int THUMBNAIL_MODE = 1;
    public static final int FULLSCREEN_MODE = 2;
    public FrameLayout videoContainer;
    public Button backButton;
    public View playerView;
    public PlayController videoPlayer;
    public VideoPlayerWrapper videoManager;

    public FrameLayout.LayoutParams fullLayoutParams;
    public FrameLayout.LayoutParams normalLayoutParams;
    /**
     * Height-to-width ratio of the normal layout, 9/16; for a usable width of 1080 the height is
     * (int) 607.5 = 607.
     */
    public static final float LIST_VIDEO_SCALE = 0.5625F;
    /**
     * Static, so it is shared by every instance; updateVideoLayoutParams recomputes it on each
     * creation and configuration change, because the usable width changes with rotation.
     */
    public static int NORMAL_MODE_VIDEO_HEIGHT = (int) (ScreenUtils.getUsableWidth() * LIST_VIDEO_SCALE);
    /**
     * Mode last set by applyScreenMode; it stays 0 (NORMAL_MODE) when the start orientation is
     * neither landscape nor portrait.
     */
    public int screenMode;

    /**
     * Offset passed to openWithPosition or openByUrl. It is -1 until the intent supplies one
     * (default 0), and resumeVideo only restarts playback when it is at least 0.
     */
    public long playPosition;

    public View coverView;
    public KeyguardManager keyguardManager;
    public KeyguardManager.KeyguardLock keyguardLock;
    public Intent intent;
    public RelativeLayout coverLayout;
    public boolean isCopyright;
    public String channelId;
    public Item item;
    public String detailUrl;
    public RoseSharePanel shareHelper;
    public boolean systemDialogsClosed;
    public boolean wasStopped; // 是否因为后台而停留的
    public boolean screenLocked; // 在关闭屏幕

    public String videoId;
    public String videoPid;
    public String videoUrl;
    /**
     * Set only when disabling the keyguard threw; resuming then waits for the keyguard to go away
     * instead of forcing it off.
     */
    public boolean useUserPresentReceiver;
    public boolean isLive;
    /**
     * Makes quitActivity set the result only once, even if completion, back and tap paths all call
     * it.
     */
    public boolean isQuitting;
    /**
     * Mode to restore when returning to portrait; -1 means none is saved.
     */
    public int previousScreenMode = -1;

    /**
     * Serves as the UI mute listener and decides the initial output mute in isOutputMuted.
     */
    public VideoMuteControl muteLogic = new VideoPageVideoMuteLogic(this);

    /**
     * playPosition starts at -1, so resumeVideo will not restart anything unless the intent
     * provides a position.
     */
    public RoseLiveVideoActivity() {
        super();
        playerView = null;
        videoPlayer = null;
        playPosition = -1;
        keyguardManager = null;
        keyguardLock = null;
        intent = null;
        coverLayout = null;
        isCopyright = false;
        isQuitting = false;
        previousScreenMode = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this page is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        disableSlidingLayout(true);
        // Enter animation; quitActivity plays the matching slide-out to the right.
        overridePendingTransition(AnimIds.slide_in_right, AnimIds.hold);
        setContentView(LiveLayoutIds.roseLiveVideo);

        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("RoseLiveVideoActivity");
        IntentFilter closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered for the whole activity lifetime and unregistered in onDestroy.
        PandoraMonitor.register(this, closeDialogsReceiver, closeDialogFilter);

        try {
            // Lets the video show over the lock screen; onStop and onDestroy re-enable the
            // keyguard.
            keyguardLock.disableKeyguard();
        } catch (Exception e) {
            /*
             * Keyguard could not be disabled; fall back to listening for the unlock.
             */
            IntentFilter userPresentFilter = new IntentFilter();
            userPresentFilter.addAction(Intent.ACTION_USER_PRESENT);
            PandoraMonitor.register(this, userPresentReceiver, userPresentFilter);
            // Remembers that the fallback receiver is registered, so onResume and onDestroy can
            // handle the fallback case.
            useUserPresentReceiver = true;
        }

        // Runs before the intent is read, so the player, views and layout mode exist before any
        // video data is known.
        initViews();

        this.intent = getIntent();

        // With a null intent all video fields keep their defaults, and playPosition stays -1.
        if (intent != null) {
            //下面的代码就是对对应的参数进行获取
            try {
                channelId = intent.getStringExtra("com.tencent_news_detail_chlid");
                videoId = intent.getStringExtra("com.tencent.news.play_video");
                videoPid = intent.getStringExtra("com.tencent.news.video_pid");
                item = (Item) intent.getParcelableExtra("com.tencent.news.detail");
                detailUrl = DetailIntentParser.getPageJumpTypeFromIntent(intent);

                isCopyright = intent.getBooleanExtra("com.tencent.news.play.video.copyright", false);
                isLive = intent.getBooleanExtra("is_play_live", false);
                playPosition = intent.getLongExtra("com.tencent.news.play.video.position", 0);
                videoUrl = intent.getStringExtra("com.tencent.play_video_url");
                intent.getBooleanExtra("is_stream_ad_video", false);

            } catch (Throwable e) {
                finish();
                return;
            }
        }


        if (isCopyright) {
            coverView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.VISIBLE);
        }
        // Playback may start here, before initListener registers this activity as the play
        // listener.
        checkAndAutoPlay();
        initListener();
    }

    /**
     * A tap on the container around the player, or on the back button, quits the page. The empty
     * listener on the player view absorbs its own taps so they do not fall through to the
     * container.
     */
    public final void initListener() {
        videoPlayer.setPlayListener(this);
        if (playerView != null) {
            playerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consumes taps on the player so they do not reach the container, which closes the page.
                }
            });
        }
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click reporting wraps the handler, with one call before it and one after.
                EventCollector.getInstance().onViewClickedBefore(v);
                quitActivity();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                quitActivity();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    public final void initViews() {
        videoContainer = (FrameLayout) findViewById(ResIds.videoContainerId);
        backButton = (Button) findViewById(ResIds.backButtonId);

        // The wrapper owns the player; a UI manager of type 1 around a new TNVideoView is attached
        // as its view, with the mute logic as its mute listener.
        videoManager = new VideoPlayerWrapper(this);
        videoPlayer = videoManager.getPlayer();
        VideoUiManager uiManager = VideoPlayerFactory.createPlayer(this, 1, new TNVideoView(this));
        videoManager.setVideoView(uiManager);
        uiManager.setOnMuteListener(muteLogic);
        videoPlayer.setSecureStrategy(2, null);

        // The player view is added only if the player returns one; later methods check playerView
        // for null before touching the player.
        this.playerView = videoPlayer.getPlayerView();
        if (playerView != null) {
            videoContainer.addView(playerView);
        }

        coverLayout = (RelativeLayout) findViewById(ResIds.coverLayoutId);
        coverView = findViewById(ResIds.coverViewId);

        SkinHelper.setViewBackgroundRes(videoContainer, ResColors.video_detail_bg);

        // Both layout param sets must exist before applyScreenMode assigns one of them below.
        updateVideoLayoutParams();

        // Picks the first mode from the current orientation. Landscape gets full screen and
        // portrait gets normal; any other value applies no layout.
        int mode = this.getResources().getConfiguration().orientation;
        if (mode == Configuration.ORIENTATION_LANDSCAPE) {
            applyScreenMode(FULLSCREEN_MODE);
        } else if (mode == Configuration.ORIENTATION_PORTRAIT) {
            applyScreenMode(NORMAL_MODE);
        }

        if (isImmersiveEnabled()) {
            // The padding is applied only when immersive mode is enabled for this activity.
            ImmersiveHelper.applyPaddingOnce(backButton, this, 3);
        }

        // Raises the back button above its siblings, so the player view added to the container
        // does not cover it.
        this.backButton.bringToFront();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Layout params are rebuilt from the new usable width before the mode switch below applies
        // them.
        updateVideoLayoutParams();
        // Landscape switches to full mode and sets the fullscreen window flag. Portrait restores
        // the earlier mode and forces non-fullscreen.
        if (ScreenUtils.isLandscape(this, newConfig)) {
            onScreenLandScape();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            onScreenPortrait();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back quits directly only when there is no player or it is not ready. Otherwise back is
        // left to the player through onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer == null || !videoPlayer.isPlayerReady()) {
                quitActivity();
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getRepeatCount() > 0) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down goes to the player while one exists, and its answer is returned
        // unchanged, so super never sees these keys.
        if (videoPlayer != null) {
            return videoPlayer.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only when a player view exists, the result is set once to RESULT_OK with the current
     * position (0 without a player), e.g. 42000 from the player goes into the position extra. The
     * page is always finished.
     */
    @Override
    public void quitActivity() {

        if (this.playerView != null && !isQuitting) {
            long position = 0L;
            if (videoPlayer != null) {
                position = videoPlayer.getCurrentPosition();
            }
            isQuitting = true;
            Intent i = new Intent();
            i.putExtra("com.tencent.news.play.video.position", position);
            setResult(RESULT_OK, i);
        }
        finish();
        // Exit animation that mirrors the slide-in from onCreate.
        overridePendingTransition(AnimIds.hold, AnimIds.slide_out_right);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Playback is paused and the keyguard re-enabled only while the player view is visible.
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            videoPlayer.pauseByAudioFocus();
            keyguardLock.reenableKeyguard();
            videoPlayer.pause();
        }

        // Set on every stop so that resumeVideo knows a restart is needed.
        wasStopped = true;
    }

    @Override
    public void onDestroy() {
        // The user-present receiver is unregistered only if the fallback path registered it.
        if (closeDialogsReceiver != null) {
            PandoraMonitor.unregister(this, closeDialogsReceiver);
        }
        if (useUserPresentReceiver && userPresentReceiver != null) {
            PandoraMonitor.unregister(this, userPresentReceiver);
        }
        if (playerView != null) {
            // Stop comes before release, and clearing playerView makes later playerView checks
            // skip the player.
            videoPlayer.stop();
            videoPlayer.release();
            playerView = null;
        }
        // Re-enabled on every destroy, whichever keyguard path was taken.
        keyguardLock.reenableKeyguard();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In fallback mode, resuming under a showing keyguard is skipped; userPresentReceiver
        // resumes once the user unlocks.
        if (useUserPresentReceiver) {
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                resumeVideo();
            }
        } else {
            resumeVideo();
        }

    }

    /**
     * 恢复视频播放.
     */
    public void resumeVideo() {
        // Needs a visible player view and a position of at least 0. The keyguard, re-enabled in
        // onStop, is disabled again unless the fallback is active.
        if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
            if (playPosition >= 0) {
                if (!useUserPresentReceiver) {
                    keyguardLock.disableKeyguard();
                }

                // Restarts only after a stop and when the player has left its initial state, so
                // the first onResume after onCreate does not start it twice.
                if (wasStopped && !videoPlayer.isInInitedState()) {
                    videoPlayer.start();
                    videoPlayer.onResumeView();
                }
            }
        }

        // Cleared on every call, even when nothing restarted, so a later user-present broadcast
        // does not restart playback again.
        wasStopped = false;
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onCaptureScreen(Bitmap b) {
    }

    @Override
    public void onVideoStop(int currPos, int totalPos, String totalTime) {
        // A nonzero total shows a non-cancelable dialog with totalTime as its message, and its OK
        // button quits. A zero total quits at once.
        if (totalPos != 0) {
            // No dialog is shown while the page is already finishing.
            if (!isFinishing()) {
                try {
                    DialogBuilder.createDialogBuilder(this)
                            .setMessage(totalTime)
                            .setPositiveButton(
                                    ResourceIdTable.buttonOkay,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dlg, int bt) {
                                            quitActivity();
                                        }
                                    })
                            .setCancelable(false).show().show();
                } catch (Exception e) {
                    return;
                }
            }
        } else {
            quitActivity();
        }
    }

    @Override
    public void onVideoPrepared() {
        // Prepared and start-render events are passed on through VideoEventNotifier.
        VideoEventNotifier.notifyVideoPrepared(this);
    }

    @Override
    public void onVideoStartRender() {
        VideoEventNotifier.notifyVideoStartRender(this);
    }

    @Override
    public void onVideoComplete(boolean isContinue) {

        // Finishing the video closes the page and hands the position back through quitActivity.
        quitActivity();

    }

    @Override
    public void onViewConfigChanged(VideoViewConfig info) {

    }

    @Override
    public boolean onAdExitFullScreenClick(VideoPlayer player) {
        //退出全屏
        return false;
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    @JvmDefault
    public void onCpError(boolean enable, @NotNull Item item, @Nullable String msg, int code, int subCode,
            boolean option, @Nullable View.OnClickListener listener1, @Nullable View.OnClickListener listener2,
            @Nullable View.OnClickListener listener3, @Nullable View.OnClickListener listener4) {
        // Delegates to the shared Kotlin handler, with this activity as the host.
        CpErrorCallbackKt.onCpError(this, enable, item, msg, code, subCode, option, listener1, listener2,
                listener3, listener4);
    }

    @Override
    public ShareDialog createShareDialog() {
        // Also sets shareHelper, which the avatar click handler in startVideoPlayback depends on.
        return createSharePanel();
    }

    @Override
    public boolean attachTipsView(BaseNetworkTipsView view) {
        // Returns false when there is no player to host the tips view.
        return videoPlayer != null && videoPlayer.attachTipsView(view);
    }

    @Override
    public boolean detachTipsView(BaseNetworkTipsView view) {
        return videoPlayer != null && videoPlayer.detachTipsView(view);
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {
        // Hides only coverLayout; coverView's visibility is set separately in onCreate.
        if (coverLayout != null) {
            if (coverLayout.getVisibility() == View.VISIBLE) {
                coverLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startPlay(boolean continuePlaying) {
        startVideoPlayback(continuePlaying);
    }

    /**
     * If isNetworkDisconnected reports true, playback starts directly. Otherwise the network tip
     * is shown, and playback starts here only when show returns true; if not, it is left to the
     * tip calling startPlay on this activity.
     */
    public final void checkAndAutoPlay() {
        boolean isMobile = NetworkTipsConfig.isNetworkDisconnected();
        boolean noticeShow = false;
        if (!isMobile) {
            noticeShow = new NetworkTipsConfig.NetworkTipsBuilder(this)
                    .setPlayerListener(this)
                    .setCallback(this)
                    .setText(TextUtils.isEmpty(videoId) ? null : videoId)
                    .show();
        }
        if (isMobile || noticeShow) {
            startVideoPlayback(false);
        }
    }

    /**
     * The normal params give full width with a height of usable width times 0.5625, centred. The
     * full params fill the parent in both directions.
     */
    public final void updateVideoLayoutParams() {
        NORMAL_MODE_VIDEO_HEIGHT = (int) (ScreenUtils.getUsableWidth() * LIST_VIDEO_SCALE);

        normalLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, NORMAL_MODE_VIDEO_HEIGHT);
        normalLayoutParams.gravity = Gravity.CENTER;

        fullLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Combines the system mute state with the page's mute logic.
     */
    public final boolean isOutputMuted() {
        return muteLogic.shouldMute(MuteState.isSystemMuted());
    }

    /**
     * Comments are enabled for live videos. Rotation is turned off when there is no item or its
     * share URL is empty. Autoplay and the bottom bar are always off.
     */
    public final void startVideoPlayback(boolean pushAd) {
        VideoViewConfig config = new VideoViewConfig();
        if (isLive) {
            config.commentEnabled = true;
        }
        if (item == null || TextUtils.isEmpty(item.getCommonShareUrl("", channelId))) {
            config.rotateEnabled = false;
        }
        config.autoPlayEnabled = false;
        config.bottomBarVisible = false;
        // The view tag must be an Integer dialog type, and shareHelper must already have been
        // created by createSharePanel.
        config.onAvatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector.getInstance().onViewClickedBefore(view);
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        item.setNewsAppExAttachedInfo("");
                        shareHelper.shareToChannel(item, detailUrl, channelId);
                        // The same thumbnail array is used for both the hidden and the excluded
                        // share options.
                        final String[] excludeList = ShareThumbUtils.buildThumbArray(item, null);
                        shareHelper.setHiddenOptions(excludeList);
                        shareHelper.setExcludedOptions(excludeList);
                        int type = (Integer) tag;
                        shareHelper.showShareMenu(RoseLiveVideoActivity.this, item, detailUrl);
                        shareHelper.setDialogType(type);
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };

        // With a video id, the item, when present, supplies the title, pid and channel; without an
        // item, only the id is set. Data and config are then bound, mute is set, and the player
        // opens at playPosition and starts.
        if (!TextUtils.isEmpty(videoId)) {

            String title = "";
            VideoParams params = null;
            if (item != null) {
                if (item != null) {
                    title = item.getTitle();
                }
                VideoParams.Builder builder = new VideoParams.Builder()
                        .setVid(videoId, "", isLive, title)
                        .setPid(videoPid)
                        .setItem(item)
                        .setChannel(channelId);
                params = builder.create();
            } else {
                params = new VideoParams.Builder()
                        .setVid(videoId)
                        .create();
            }

            videoManager.bindDataSource(VideoDataSource.getBuilder().setVideoParams(params).setVideoViewConfig(config).build());
            videoPlayer.setOutputMute(isOutputMuted());
            videoPlayer.openWithPosition(playPosition);
            videoPlayer.start();
        } else {
            // Without a video id, the URL is opened at playPosition after a 100 ms delay on the
            // task dispatcher.
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.openByUrl(videoUrl, playPosition);
                    videoPlayer.start();
                }
            }, 100L);
        }

    }


    /**
     * Registered only on the fallback path; it resumes playback when the user unlocks the device.
     */
    public BroadcastReceiver userPresentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                resumeVideo();
            }
        }

    };

    /**
     * A "homekey" reason re-enables the keyguard and a "lock" reason sets screenLocked. A missing
     * reason only sets systemDialogsClosed.
     */
    public BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                systemDialogsClosed = true;
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        keyguardLock.reenableKeyguard();
                    }
                    if (reason.equals("lock")) {
                        screenLocked = true;
                    }
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch reporting wraps dispatch, with one call before and one with the real result after.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * The current mode is saved only when not already full screen, so a second landscape event
     * cannot overwrite it with FULLSCREEN_MODE.
     */
    public void onScreenLandScape() {
        if (screenMode != FULLSCREEN_MODE) {
            previousScreenMode = screenMode;
            switchScreenMode(FULLSCREEN_MODE, false);
        }
    }

    /**
     * Restores the saved mode and clears it, or falls back to normal. For example, THUMBNAIL_MODE
     * saves 1 on landscape, and portrait then restores 1 and resets the saved mode to -1.
     */
    public void onScreenPortrait() {
        if (previousScreenMode >= 0) {
            switchScreenMode(previousScreenMode, false);
            previousScreenMode = -1;
        } else {
            switchScreenMode(NORMAL_MODE, false);
        }
    }

    /**
     * When outSide is true the change is posted to the dispatcher and applied later; otherwise it
     * is applied at once.
     */
    public final void switchScreenMode(int screenMode, boolean outSide) {
        if (outSide) {
            // Mode switches requested from outside are posted to run later.
            TaskBridge.getDispatcher().post(new Runnable() {
                @Override
                public void run() {
                    applyScreenMode(screenMode);
                }
            });

        } else {
            applyScreenMode(screenMode);
        }
    }

    /**
     * Layout and back-button visibility change only when a player view exists, but the mode is
     * recorded in every case.
     */
    public final void applyScreenMode(int screenMode) {

        if (playerView != null) {
            if (screenMode == NORMAL_MODE || screenMode == THUMBNAIL_MODE) {
                playerView.setLayoutParams(normalLayoutParams);
                backButton.setVisibility(View.VISIBLE);

            } else {
                playerView.setLayoutParams(fullLayoutParams);
                backButton.setVisibility(View.GONE);
            }
        }

        this.screenMode = screenMode;
    }

    /**
     * 初始化分享面板.
     */
    public ShareDialogController createSharePanel() {
        shareHelper = new RoseSharePanel(this);
        return shareHelper;
    }

    @Override
    public boolean disableReplace() {
        // Returns whether immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    /**
     * Interceptors are stored in the global registry under this activity, and removeSlideCaller
     * removes them by the same pair.
     */
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        //使用全局方法管理
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        //使用全局方法管理
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }


}
