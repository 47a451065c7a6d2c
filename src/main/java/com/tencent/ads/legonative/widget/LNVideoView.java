/*
 * Runs an ad-page video widget: a black FrameLayout whose lower layer holds a TextureView for the
 * MediaPlayer, and whose upper layer holds the cover image, the loading spinner and the play
 * button. applyProperties fills a VideoInfo. Short videos are first downloaded through
 * ResourceLoader and played from the local file, while other videos stream from their URL.
 * Playback begins only when a configured player and a live surface both exist; the path is
 * startPlay → prepareAsync → onPrepared → start. The int field mCurrentState guards each
 * MediaPlayer control call, and page, visibility, mute and network events arriving in onEvent
 * pause or resume playback. State changes and a position tick once a second are posted to
 * EventController with videoInfo, and release on detach or closePlayer stops all of it.
 */
package com.tencent.ads.legonative.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.LNProperty;
import com.tencent.ads.legonative.LNRenderer;
import com.tencent.ads.legonative.LNWidget;
import com.tencent.ads.legonative.event.EventController;
import com.tencent.ads.legonative.event.EventMessage;
import com.tencent.ads.legonative.loader.ResourceLoader;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;
import com.tencent.ads.legonative.widget.views.CustomMediaController;
import com.tencent.ads.legonative.widget.views.ScaleTextureView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

import java.io.File;
import java.util.List;

/**
 * Implements the player, surface and loader callbacks itself, so each callback updates the shared
 * state fields directly; CustomMediaController drives the view back through the MediaPlayerControl
 * methods.
 */
@SuppressLint("NewApi")
public class LNVideoView extends FrameLayout implements LNWidget,
        MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        ResourceLoader.LoadListener, MediaPlayer.OnErrorListener, CustomMediaController.MediaPlayerControl {
    private static final String TAG = LNVideoView.class.getSimpleName();

    // all possible internal states
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as states where the player must not be
     * queried or controlled.
     */
    private int mCurrentState = STATE_IDLE;

    private ScaleTextureView textureView;

    private FrameLayout playerLay;
    private FrameLayout centerLay;

    private ProgressBar  centerProgressBar;
    private ImageView    centerPlayIv;
    private ImageView    videoCoverIv;
    private MediaPlayer  mediaPlayer;
    private Surface      videoSurface;

    private CustomMediaController mediaController;

    /**
     * Widget size set through setWidgetWidth/Height; zero means unset, and the getters then fall
     * back to the device size.
     */
    private int width;
    private int height;

    /**
     * Last frame size read in onVideoSizeChanged and passed to the texture view for scaling.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Set in applyProperties; onPrepared subtracts it to fill videoInfo.videoLoad in milliseconds.
     */
    private long videoStartLoadTime;

    /**
     * startPlay does nothing until both flags are true; isPlayerReady is set when setupPlayer
     * configures a player, and isSurfaceReady follows the texture surface's lifetime.
     */
    private boolean isSurfaceReady;
    private boolean isPlayerReady;

    /**
     * Starts from LNManager's default and changes only in setMute when a player exists, so it
     * carries the last mute choice into players built later.
     */
    private boolean isMute;

    /**
     * Set by event 20001 and cleared by 20002; while it is true, isShowInScreen reports false and
     * mute events are ignored.
     */
    private boolean isPagePause;
    /**
     * True after pause(true) and cleared by every start(); while it is set, events 30001 and 10003
     * do not resume playback.
     */
    private boolean isUserActionPause;

    /**
     * Set when playback began on Wi-Fi; together with network it makes onPrepared and event 10005
     * pause non-short videos and show the play button once the network is no longer "wifi".
     */
    private boolean isPlayInWifi;
    /**
     * Last network name from event 10005; null before any such event, which also counts as not
     * "wifi".
     */
    private String network;

    private VideoInfo videoInfo = new VideoInfo();

    private int currentBufferPercentage;
    private String widgetId;

    public LNVideoView(Context context) {
        super(context);
        widgetId = Utils.makeWidgetId(this);
        init();
    }

    /**
     * Returns a copy of the cover rotated 90 degrees about its centre, matching the texture view's
     * rotation when shouldRoate is set; returns null if building the bitmap throws, and
     * onLoadFinish then sets a null image.
     */
    private Bitmap adjustCoverRotation(Bitmap bitmap) {
        Matrix mtx = new Matrix();
        mtx.setRotate(90, (float) bitmap.getWidth() / 2,
                (float) bitmap.getHeight() / 2);

        try {
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), mtx, true);
            return bitmap;

        } catch (Throwable e) {
            return null;
        }
    }

    private void hideCenterPlay() {
        if (centerPlayIv != null) {
            centerPlayIv.setVisibility(View.GONE);
        }
    }

    private void hideCenterProgressBar() {
        if (centerProgressBar != null) {
            centerProgressBar.setVisibility(View.GONE);
        }
    }

    private void hideCover() {
        if (videoCoverIv != null) {
            videoCoverIv.setVisibility(View.GONE);
        }
    }

    private void init() {
        setBackgroundColor(0xFF000000);
        isMute = LNManager.isVideoDefaultMute();
        // 播放view
        playerLay = new FrameLayout(getContext());
        // Added first, so the centre layer added next draws above the video.
        addView(playerLay);

        // 中间部分, 如播放按钮, progressbar, cover等
        centerLay = new FrameLayout(getContext());
        addView(centerLay);
    }

    @Override
    public int getBufferPercentage() {
        return currentBufferPercentage;
    }

    /**
     * Returns 0 outside a playback state and maps a real position of 0 to -1, so right after
     * prepare the controller sees -1.
     */
    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            int pos = mediaPlayer.getCurrentPosition();
            return pos == 0 ? -1 : pos;
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) {
            // Caches the duration in videoInfo so that later events carrying videoInfo include it.
            videoInfo.videoDuration = mediaPlayer.getDuration();
            return videoInfo.videoDuration;
        }

        return -1;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /**
     * True only in PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED with a live player, the states
     * in which MediaPlayer allows these control calls.
     */
    private boolean isInPlaybackState() {
        return mediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * 是否显示在当前屏幕中
     *
     * @return boolean 是否显示在当前屏幕中
     */
    private boolean isShowInScreen() {
        // A view that is not laid out yet counts as off screen.
        if (getWidth() == 0 || getHeight() == 0) {
            return false;
        }

        // 页面已经离开
        if (isPagePause) {
            return false;
        }

        // view矩形范围
        Rect rect = new Rect();
        int[] viewLocation = new int[2];
        this.getLocationOnScreen(viewLocation);
        rect.left = viewLocation[0];
        rect.top = viewLocation[1];
        rect.right = rect.left + getWidth();
        rect.bottom = rect.top + getHeight();

        // 视图中心点
        int viewCenterX = rect.left + getWidth() / 2;
        int viewCenterY = rect.top + getHeight() / 2;

        // 设备宽高
        int deviceWidth = Utils.deviceWidth();
        int deviceHeight = Utils.deviceHeight();

        Log.d(TAG, "isShowInScreen - centerX:" + viewCenterX + " centerY:"
                + viewCenterY + " deviceWidth:" + deviceWidth + " deviceHeight:"
                + deviceHeight);

        boolean isShow = false;
        if (viewCenterX >= 0 && viewCenterY >= 0 && viewCenterX <= deviceWidth
                && viewCenterY <= deviceHeight) {
            isShow = true;
        }

        return isShow;
    }

    /**
     * Aborts the pending video and cover loads for this listener and frees the player; removing
     * everything queued on handler stops the position tick and any delayed resume from event
     * 20002.
     */
    private void release() {
        ResourceLoader.getInstance().abortLoad(videoInfo.videoUrl, this);
        ResourceLoader.getInstance().abortLoad(videoInfo.videoCover, this);

        releaseMediaPlayer();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops the player if it is playing, then resets and releases it, swallowing any exception.
     * Nulling the player and returning to IDLE lets start() rebuild it through its IDLE branch.
     */
    private void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                mCurrentState = STATE_IDLE;
            }
        } catch (Throwable e) {}
    }

    /**
     * Keeps the player volume and the controller's mute indicator in step; setMute alone touches
     * only the player.
     */
    private void setVideoMute(boolean mute) {
        Log.d(TAG, "setVideoMute -> mute:" + mute);

        setMute(mute);
        if (mediaController != null) {
            mediaController.setMute(mute);
        }
    }

    /**
     * 初始化播放器
     *
     * @param url 播放地址
     */
    private void setupPlayer(String url) {
        Log.d(TAG, "setupPlayer, url:" + url);
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "setupPlayer, url is empty!!!");
            return;
        }

        // Created once and kept across player releases; its listener callbacks drive
        // onSurfaceTextureAvailable and onSurfaceTextureDestroyed.
        if (textureView == null) {
            textureView = new ScaleTextureView(getContext());
            textureView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            textureView.setOpaque(false);
            textureView.setSurfaceTextureListener(this);

            // The view is turned 90 degrees and its axes are scaled by the widget aspect ratio so
            // the turned frame still fills the widget, e.g. a 1080x600 widget gives scaleX
            // 600/1080 and scaleY 1080/600.
            if (videoInfo.shouldRoate) {
                textureView.setRotation(90);
                textureView.setScaleX((float) (getWidgetHeight()) / getWidgetWidth());
                textureView.setScaleY((float) (getWidgetWidth()) / getWidgetHeight());
            }

            playerLay.addView(textureView);
        }

        if (mediaPlayer == null) {
            // ReportMediaPlayer is used through the plain MediaPlayer API.
            mediaPlayer = new ReportMediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                // loop 1 forces looping and 0 disables it; the default of -1 makes short videos
                // loop and other videos stop at the end.
                if(videoInfo.loop > 0){
                    mediaPlayer.setLooping(true);
                }else if(videoInfo.loop == 0){
                    mediaPlayer.setLooping(false);
                }else{
                    mediaPlayer.setLooping(videoInfo.isShortVideo());
                }
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.setOnVideoSizeChangedListener(this);
                mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
                mediaPlayer.setOnErrorListener(this);

                // Applies the remembered mute state to the new player.
                setVideoMute(isMute);

                // Reached only if every call above succeeds; if any call throws, the state becomes
                // ERROR instead.
                isPlayerReady = true;
            } catch (Throwable e) {
                mCurrentState = STATE_ERROR;
                Log.e(TAG, "startPlay failed url:" + url, e);
            }
        }

        // The controller is bound to this view as its control and anchor only once; it is hidden
        // here and shown again by start and onCompletion.
        if (mediaController == null) {
            mediaController = new CustomMediaController(getContext());
            mediaController.setMediaPlayer(LNVideoView.this);
            mediaController.setAnchorView(LNVideoView.this);
        }
        mediaController.hide();
    }

    /**
     * Shows the play button over the cover with the spinner hidden; the button is built on first
     * use and then reused.
     */
    private void showCenterPlay() {
        hideCenterProgressBar();
        showCover();

        if (centerPlayIv == null) {
            centerPlayIv = new ImageView(getContext());
            centerPlayIv.setTag("CenterPlay");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            centerPlayIv.setLayoutParams(layoutParams);

            centerPlayIv.setImageDrawable(Utils.drawableFromAssets(getContext(),
                    "images/ln_player_center_play.png", Utils.deviceDensity() / 3.0f));

            // A tap swaps the button for the spinner and calls startPlay, which acts only when
            // player and surface are both ready.
            centerPlayIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventCollector.getInstance().onViewClickedBefore(v);
                    hideCenterPlay();
                    showCenterProgressBar();
                    showCover();

                    startPlay();
                    EventCollector.getInstance().onViewClicked(v);
                }
            });

            centerLay.addView(centerPlayIv);
        }

        centerPlayIv.setVisibility(View.VISIBLE);
    }

    private void showCenterProgressBar() {
        if (centerProgressBar == null) {
            // Large spinner, 60 dp square, centred in the centre layer.
            centerProgressBar = new ProgressBar(this.getContext(), null,
                    android.R.attr.progressBarStyleLarge);
            int height = (int) Utils.dpToPx(60);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    height, height);
            layoutParams.gravity = Gravity.CENTER;
            centerProgressBar.setLayoutParams(layoutParams);

            centerLay.addView(centerProgressBar);
        }

        centerProgressBar.setVisibility(View.VISIBLE);
    }

    private void showCover() {
        // Built on first use and inserted at index 0 of centerLay so it stays beneath the spinner
        // and play button; the cover load starts only then, and its bitmap arrives in
        // onLoadFinish.
        if (videoCoverIv == null) {
            videoCoverIv = new ImageView(getContext());
            videoCoverIv.setTag("Cover");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            videoCoverIv.setLayoutParams(layoutParams);
            videoCoverIv.setScaleType(ImageView.ScaleType.FIT_XY);

            centerLay.addView(videoCoverIv, 0);

            ResourceLoader.getInstance().loadImage(videoInfo.videoCover, this);
        }

        videoCoverIv.setVisibility(View.VISIBLE);
    }

    // -----------------------------------------------------------
    // LNWidget

    @Override
    public void applyProperties(List<LNProperty> props) {
        // Known names fill VideoInfo and other names are ignored; a repeated name overwrites the
        // earlier value.
        for (LNProperty p : props) {
            if ("videoUrl".equals(p.getName())) {
                videoInfo.videoUrl = p.getValueString();
            }

            if ("videoId".equals(p.getName())) {
                videoInfo.videoId = p.getValueString();
                continue;
            }

            if ("shouldRotate".equals(p.getName())) {
                videoInfo.shouldRoate = p.getValueBoolean();
                continue;
            }

            if ("videoType".equals(p.getName())) {
                videoInfo.videoType = p.getValueString();
                continue;
            }

            if ("videoCover".equals(p.getName())) {
                videoInfo.videoCover = p.getValueString();
                continue;
            }

            if ("videoEndedAutoJumpUrl".equals(p.getName())) {
                videoInfo.autoJumpUrl = p.getValueString();
                continue;
            }

            if ("loop".equals(p.getName())) {
                // A missing or false value gives 0, so any loop property overrides the -1 default,
                // and only true turns looping on.
                videoInfo.loop = (p.getValueBoolean() != null && p.getValueBoolean()) ? 1 : 0;
                continue;
            }
        }

        // The VideoInfo event is posted 200 ms later on the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventController.find(LNVideoView.this).postEvent(
                        EventMessage.makeEvent(30010, videoInfo));
            }
        }, 200);

        Log.d(TAG, "video init: " + videoInfo);
        // Short videos are downloaded first and set up in onLoadFinish from the local file; other
        // videos are set up at once from the URL.
        if (videoInfo.isShortVideo()) {
            ResourceLoader.getInstance().loadVideo(videoInfo.videoUrl, this);
        } else {
            setupPlayer(videoInfo.videoUrl);
        }

        videoStartLoadTime = System.currentTimeMillis();

        // Spinner and cover stay visible until start() hides them.
        showCenterProgressBar();
        showCover();
    }

    @Override
    public boolean interceptProperty(String property) {
        return false;
    }

    @Override
    public void applyRenderer(LNRenderer renderer) {
    }

    @Override
    public String getWidgetId() {
        return widgetId;
    }

    @Override
    public int getWidgetWidth() {
        return width == 0 ? Utils.deviceWidth() : width;
    }

    @Override
    public int getWidgetHeight() {
        return height == 0 ? Utils.deviceHeight() : height;
    }

    @Override
    public void setWidgetWidth(int width) {
        this.width = width;
    }

    @Override
    public void setWidgetHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean onEvent(EventMessage message) {
        // Events are ignored until a player and controller exist; every path returns false, so no
        // event is ever marked as consumed.
        if (mediaPlayer == null || mediaController == null) {
            return false;
        }
        // Resumes only from PAUSED while on screen, and pauses otherwise; a user pause, or
        // completion of a non-short video, blocks both actions.
        if (message.getId() == 30001) {
            // 用户主动暂停时不自动播放
            if (isUserActionPause) {
                return false;
            }

            // 如果播放结束, 不再自动播放
            if (mCurrentState == STATE_PLAYBACK_COMPLETED && !isShortVideo()) {
                return false;
            }

            if (isShowInScreen()) {
                if (mCurrentState == STATE_PAUSED) {
                    start();
                }
            } else {
                pause(false);
            }
        } else if (message.getId() == 10003) {
            // 用户主动暂停时不自动播放
            if (isUserActionPause) {
                return false;
            }

            if (isShowInScreen()) {
                if (mCurrentState == STATE_PAUSED) {
                    start();
                }
            }
        } else if (message.getId() == 10002) {
            if (mCurrentState == STATE_PLAYING) {
                pause(false);
            }
        } else if (message.getId() == 20001) {
            isPagePause = true;

            if (mCurrentState == STATE_PLAYING) {
                pause(false);
            }
        } else if (message.getId() == 20002) {
            isPagePause = false;

            if (isShowInScreen()) {
                if (mCurrentState == STATE_PAUSED && !isUserActionPause) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isPagePause) {
                                start();
                            }
                        }
                    }, 1000);
                }
            }
        } else if (message.getId() == 10004) {
            // Value 0 mutes and any other Integer unmutes; the event is ignored while the page is
            // paused.
            if (message.getMessage() instanceof Integer) {
                if (!isPagePause) {
                    setVideoMute((Integer) message.getMessage() == 0);
                }
            }
        } else if (message.getId() == 10005) {
            if (message.getMessage() instanceof String) {
                network = (String) message.getMessage();
                // Losing Wi-Fi during Wi-Fi playback pauses a non-short video as a user action, so
                // the visibility events do not resume it.
                if (isPlayInWifi && !"wifi".equals(network) && !videoInfo.isShortVideo()) {
                    pause(true);
                    showCenterPlay();
                }
            }
        }

        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Non-short videos post 31000 on attach; short videos post it from onLoadFinish once the
        // file is ready.
        if (!videoInfo.isShortVideo()) {
            EventController.find(LNVideoView.this).postEvent(
                    EventMessage.makeEvent(31000, LNVideoView.this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Release runs before super, while the view is still attached.
        release();

        super.onDetachedFromWindow();
    }

    @Override
    public void closePlayer() {
        release();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Only ACTION_UP is checked. The play button's hit area grows by 10 px on each side, e.g.
        // a 150 px button at x 465 accepts x between 455 and 625 exclusive; a hit clicks it and
        // consumes the event.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (centerPlayIv == null || centerPlayIv.getVisibility() != View.VISIBLE) {
                return super.dispatchTouchEvent(event);
            }

            // 播放按钮的点击区域向四周各扩大10px
            if (x > centerPlayIv.getX() - 10 && x < centerPlayIv.getX() + centerPlayIv.getWidth() + 10
                    && y > centerPlayIv.getY() - 10
                    && y < centerPlayIv.getY() + centerPlayIv.getHeight() + 10) {
                centerPlayIv.performClick();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    // --------------------------------------------------------
    // onCompletion

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d(TAG, "onCompletion");
        // MediaPlayer does not call this while looping. PLAYBACK_COMPLETED remains the state, and
        // onEvent uses it to stop non-short videos from resuming.
        mCurrentState = STATE_PLAYBACK_COMPLETED;
        // Without an auto-jump URL, the video rewinds to 0 and the controller is shown with
        // timeout 0 from a posted runnable; the completion event is posted in both cases.
        if(TextUtils.isEmpty(videoInfo.autoJumpUrl)) {
            seekTo(0);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mediaController.setEnabled(true);
                    mediaController.show(0);
                }
            });
        }

        EventController.find(LNVideoView.this).postEvent(
                EventMessage.makeEvent(30013,
                        videoInfo));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.w(TAG, "onError: " + what + "," + extra);
        // releaseMediaPlayer normally turns this ERROR into IDLE, so a later start() rebuilds the
        // player.
        mCurrentState = STATE_ERROR;
        releaseMediaPlayer();

        return false;
    }

    // -----------------------------------------------------------
    // SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        Log.d(TAG, "onSurfaceTextureAvailable");

        // The player is built here if the surface arrives first.
        if (mediaPlayer == null) {
            setupPlayer(videoInfo.videoUrl);
        }

        videoSurface = new Surface(surface);
        mediaPlayer.setSurface(videoSurface);

        isSurfaceReady = true;

        // A playback state here means the surface was recreated during playback, so only the new
        // Surface is attached.
        if (isInPlaybackState()) {
            return;
        }

        // Off Wi-Fi, non-short videos are unmuted and wait for a tap on the play button; otherwise
        // preparation starts at once.
        if (!Utils.isWifiConnected(getContext()) && !isShortVideo()) {
            if (!isPlaying()) {
                setVideoMute(false);
                showCenterPlay();
            }
        } else {
            setVideoMute(isMute);
            startPlay();
            isPlayInWifi = true;
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Log.d(TAG, "onSurfaceTextureDestroyed");
        isSurfaceReady = false;

        // Pauses without the user flag so page and visibility events can resume playback later.
        if (isPlaying()) {
            pause(false);
        }

        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }

        // Returning true lets the view release the SurfaceTexture once it is destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        Log.d(TAG, "onSurfaceTextureSizeChanged");
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // ------------------------------------------------------
    // LoadListener

    @Override
    public void onLoadFailed(String url, String error) {
        Log.w(TAG, "onLoadFailed:" + url);
        EventController.find(LNVideoView.this).postEvent(
                EventMessage.makeEvent(31001,
                        LNVideoView.this));
    }

    @Override
    public void onLoadFinish(String url, Object result) {
        Log.d(TAG, "onLoadFinish:" + url);

        // Video and cover loads share this listener, so the result type tells them apart: a File
        // is the downloaded short video, and its local path replaces videoUrl before setup.
        if (result instanceof File) {
            videoInfo.videoUrl = ((File) result).getPath();

            setupPlayer(videoInfo.videoUrl);

            EventController.find(LNVideoView.this).postEvent(
                    EventMessage.makeEvent(
                            31000,
                            LNVideoView.this));
        } else if (result instanceof Bitmap) {
            Bitmap bitmap = (Bitmap) result;
            // A rotated cover matches the rotated texture view; adjustCoverRotation may return
            // null.
            if (videoInfo.shouldRoate) {
                bitmap = adjustCoverRotation(bitmap);
            }

            if (videoCoverIv != null) {
                videoCoverIv.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadStart(String url) {
        Log.d(TAG, "onLoadStart:" + url);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d(TAG, "onPrepared");

        mCurrentState = STATE_PREPARED;

        // Time from applyProperties to prepared, in milliseconds.
        videoInfo.videoLoad = System.currentTimeMillis() - videoStartLoadTime;

        // If playback began on Wi-Fi and the network has since left "wifi", a non-short video
        // pauses as a user action and waits for a tap. Otherwise it starts and pauses again at
        // once if it is off screen.
        if (isPlayInWifi && !"wifi".equals(network) && !videoInfo.isShortVideo()) {
            pause(true);
            showCenterPlay();
        } else {
            hideCenterProgressBar();
            start();
            if (!isShowInScreen()) {
                pause(false);
            }
        }
    }

    // ---------------------------------------------------
    // onVideoSizeChanged

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoHeight = mp.getVideoHeight();
        videoWidth = mp.getVideoWidth();

        // Width and height are swapped for rotated video so the texture view scales to the turned
        // frame.
        if (videoInfo.shouldRoate) {
            textureView.updateTextureViewSize(1, videoHeight, videoWidth);
        } else {
            textureView.updateTextureViewSize(1, videoWidth, videoHeight);
        }
    }

    @Override
    public void pause(boolean userAction) {
        Log.d(TAG, "pause - userAction:" + userAction);
        // Stored before the state check, so a user pause made before prepare still blocks
        // automatic resume.
        isUserActionPause = userAction;

        if (isInPlaybackState()) {
            // Repeated pauses return here and post no second event.
            if (mCurrentState == STATE_PAUSED) {
                return;
            }

            mCurrentState = STATE_PAUSED;
            mediaPlayer.pause();

            EventController.find(LNVideoView.this).postEvent(
                    EventMessage.makeEvent(
                            30012, videoInfo));
        }
    }

    @Override
    public void start() {
        Log.d(TAG, "start");

        // Cleared even when nothing starts, e.g. while PREPARING.
        isUserActionPause = false; // 开始播放时清除用户暂停标记

        // In a playback state this hides the overlays, starts the player, shows the controller and
        // sends the tick message. In IDLE it rebuilds the player, attaches the current surface and
        // goes through startPlay; PREPARING and ERROR do nothing more.
        if (isInPlaybackState()) {
            if (mCurrentState == STATE_PLAYING) {
                return;
            }

            hideCenterProgressBar();
            hideCenterPlay();
            hideCover();

            mCurrentState = STATE_PLAYING;
            mediaPlayer.start();

            EventController.find(LNVideoView.this).postEvent(
                    EventMessage.makeEvent(
                            30011, videoInfo));

            mediaController.setEnabled(true);
            mediaController.show();
            handler.sendEmptyMessage(0);
        } else if (mCurrentState == STATE_IDLE) {
            if (mediaPlayer == null) {
                setupPlayer(videoInfo.videoUrl);
                try {
                    mediaPlayer.setSurface(videoSurface);
                }catch (Throwable e) {
                    Log.e(TAG, "start fail: setSurface fail", e);
                }
            }
            startPlay();
        }
    }

    public void startPlay() {
        // Returns until both flags are set, so a tap before the surface exists has no effect.
        if (!(isPlayerReady && isSurfaceReady)) {
            return;
        }

        // The flag is cleared first and set again only on Wi-Fi, so the Wi-Fi pause branches in
        // onEvent (10005) and onPrepared apply to playback started here on Wi-Fi.
        isPlayInWifi = false;

        if (Utils.isWifiConnected(getContext())) {
            isPlayInWifi = true;
        }

        // From PAUSED and on screen it resumes through start(); otherwise it prepares, and
        // onPrepared then starts playback.
        if (mCurrentState == STATE_PAUSED && isShowInScreen()) {
            start();
        } else {
            try {
                // Any exception from prepareAsync is swallowed, leaving the state as it was.
                mediaPlayer.prepareAsync(); // prepare之后自动播放
                mCurrentState = STATE_PREPARING;
            } catch (Throwable e) {

            }
        }
    }

    /**
     * Each message sends the current position (0 becomes -1) with videoInfo in a playback state,
     * then reschedules itself 1 s later in every state; only removeCallbacksAndMessages in release
     * ends the chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isInPlaybackState() && mediaPlayer != null) {
                int pos = mediaPlayer.getCurrentPosition();
                videoInfo.currentPosition = pos == 0 ? -1 : pos;
                EventController.find(LNVideoView.this).postEvent(
                        EventMessage.makeEvent(
                                30014, videoInfo));
            }

            sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * The controller may always pause and seek in both directions.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public boolean isShortVideo() {
        return videoInfo.isShortVideo();
    }

    @Override
    public void seekTo(int position) {
        // Seeks are ignored until the player is prepared.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void setMute(boolean mute) {
        // Sets both channels to silent or full volume; with no player nothing changes, not even
        // isMute.
        if (mediaPlayer != null) {
            Log.d(TAG, "setMute -> isMute:" + mute);
            if (mute) {
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            this.isMute = mute;
        }
    }

    /**
     * Holds the settings from applyProperties plus runtime values (duration, position, load time)
     * and is the payload of the video events.
     */
    public static class VideoInfo {
        // 是否循环播放
        // 1 为循环播放 0为不循环播放  -1为不设置
        public int loop = -1;

        public String  videoId;
        public String  videoType;
        public String  videoUrl;
        public String  videoCover;
        public int videoDuration;
        public boolean shouldRoate;
        /**
         * -1 until the position tick runs; a real position of 0 is also stored as -1.
         */
        public int currentPosition = -1;
        public long videoLoad = -1;

        public String autoJumpUrl;

        /**
         * Only the exact type "short" counts; a null type is not short.
         */
        public boolean isShortVideo() {
            return "short".equals(videoType);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("{id:").append(videoId).append(", type:")
                    .append(videoType).append(", url:").append(videoUrl).append(", url:")
                    .append(videoUrl).append(", cover:").append(videoCover)
                    .append(", shouldRoate:").append(shouldRoate)
                    .append(", videoDuration:").append(videoDuration).append(", currentPosition:")
                    .append(currentPosition).append(", videoLoad:").append(videoLoad).append(" }");
            
            return builder.toString();
        }
    }

    /**
     * Stores the latest buffered percentage for getBufferPercentage.
     */
    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Log.d(TAG, "onBufferingUpdate: " + percent);
            currentBufferPercentage = percent;
        }
    };

}
