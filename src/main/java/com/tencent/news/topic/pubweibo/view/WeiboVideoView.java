/*
 * Embeds a video player in a frame layout to show a looping preview of one path that the user
 * cannot touch. The init method inflates the layout, builds the player wrapper, registers this
 * view as the player callback, and adds the player view to the video container. The caller sets a
 * path and then calls startPlay. Each completion schedules another startPlay, until a
 * format-not-supported stop sets haveError. The host must forward its lifecycle to the three
 * onActivity methods; after onActivityDestroyed the controller is null and every public method
 * does nothing.
 */
package com.tencent.news.topic.pubweibo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.log.LogFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.VideoPlayerWrapper;
import com.tencent.news.video.TNVideoView;
import com.tencent.news.video.PlayController;
import com.tencent.news.video.manager.VideoPlayer;
import com.tencent.news.video.ui.VideoPlayerFactory;
import com.tencent.news.video.ui.VideoUiManager;
import com.tencent.news.video.utils.VideoErrorMessages;
import com.tencent.news.video.videointerface.VideoPlayerCallback;
import com.tencent.news.video.view.coverview.CoverView;
import com.tencent.news.video.view.viewconfig.VideoViewConfig;

public class WeiboVideoView extends FrameLayout implements VideoPlayerCallback {
    private static final String TAG = "WeiboVideoView";
    /**
     * Null only after onActivityDestroyed; every use checks it, so calls after release are
     * silently ignored.
     */
    @Nullable
    private PlayController mVideoController;
    private Context mContext;

    private RelativeLayout coverLayout;

    private ViewGroup rootLayout;

    private View mVideoView;

    private String mPath;

    private VideoPlayerWrapper tnMediaPlayer;

    private int playCount = 0;

    /**
     * Set only by a format-not-supported stop, and nothing in this class clears it, so looping
     * ends for the life of this view.
     */
    private boolean haveError = false;
    /**
     * The event code passed to the host when the player reports an unsupported format.
     */
    public static final int EVENT_NOT_SUPPORT_FORMAT = 1;

    /**
     * Not registered on the view: it is found by checking whether the view's Context implements
     * it.
     */
    public interface OnVideoPlayEventListener {
        void onVideoPlayEvent(int event);
    }

    public WeiboVideoView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public WeiboVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeiboVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Order matters: initView must run first so rootLayout exists before the player view is added
     * to it.
     */
    private void init(Context context) {
        mContext = context;
        initView();
        tnMediaPlayer = new VideoPlayerWrapper(mContext);
        mVideoController = tnMediaPlayer.getPlayer();
        VideoUiManager videoViewUI = VideoPlayerFactory.createPlayer(context, -1, new TNVideoView(context));
        tnMediaPlayer.setVideoView(videoViewUI);
        mVideoController.setPlayListener(this);
        CoverView coverView = mVideoController.getCoverView();
        if (coverView != null) {
            // Playback is started in code and touches are swallowed, so the cover's play button is
            // kept hidden.
            coverView.setAwaysHidePlayButton(true);
        }
        mVideoController.setOutputMute(false);
        mVideoView = mVideoController.getPlayerView();
        if (mVideoView != null) {
            // If the controller supplies no player view, nothing is added and the video is not
            // shown, though playback calls still go through.
            rootLayout.addView(mVideoView);
        }
        setVideoViewConfig();
        initListener();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        inflater.inflate(WeiboLayoutIds.weiboVideoView, this, true);

        rootLayout = (ViewGroup) findViewById(ResIds.videoContainer);
        coverLayout = (RelativeLayout) findViewById(ResIds.coverContainer);

    }

    /**
     * Autoplay is off, so playback begins only through startPlay; comments, the bottom bar and
     * speed control are also turned off.
     */
    private void setVideoViewConfig() {
        if (mVideoController == null) {
            return;
        }
        VideoViewConfig videoViewConfig = new VideoViewConfig();
        videoViewConfig.commentEnabled = false;
        videoViewConfig.autoPlayEnabled = false;
        videoViewConfig.bottomBarVisible = false;
        videoViewConfig.speedEnabled = false;
        mVideoController.setViewConfig(videoViewConfig);

    }

    /**
     * Does nothing after release or when the controller has no cover view.
     */
    public void setCover(Bitmap icon) {
        if (mVideoController == null) {
            return;
        }
        CoverView coverView = mVideoController.getCoverView();
        if (coverView != null) {
            coverView.setCoverImage(icon);
        }
    }

    /**
     * Only stores the path; it takes effect at the next startPlay, including the restart after a
     * completion.
     */
    public void setPath(String path) {
        mPath = path;
    }

    private void initListener() {
    }

    public void startPlay() {
        // A null or empty path does nothing, so the loop in onVideoComplete stops quietly if the
        // path was cleared.
        if (!(StringUtil.isEmpty(mPath))) {

            playCount ++ ;

            // The open and start are posted with zero delay so they run in a later task; the
            // controller is checked again there because it may have been released in between.
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mVideoController != null) {
                        mVideoController.openByUrl(mPath, -1);
                        mVideoController.start();
                    }
                }
            },0);
        }
    }

    private void log(String msg) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallows every touch, so the embedded player never receives one.
        return true;
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onVideoStartRender() {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    /**
     * Every completion reopens the same path through startPlay, which gives endless looping;
     * isPlayCompleted is not consulted.
     */
    @Override
    public void onVideoComplete(boolean isPlayCompleted) {
        // Loops playback unless an error was recorded.
        if (!haveError) {
            TaskBridge.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPlay();
                }
            }, 0);
        }
    }

    @Override
    public void onVideoStop(int errorWaht, int errCode, String errMsg) {
        // Only an unsupported-format stop ends the loop; any other stop goes only to log.
        if (VideoErrorMessages.isFormatNotSupported(errorWaht, errCode)) {
            haveError = true;
            // The host hears about the error only if its Context implements the listener, and the
            // warning is written only in that case.
            if (mContext != null
                    && mContext instanceof WeiboVideoView.OnVideoPlayEventListener) {
                ((WeiboVideoView.OnVideoPlayEventListener) mContext).onVideoPlayEvent(EVENT_NOT_SUPPORT_FORMAT);
                LogFacade.warnMessage(TAG,"[@onVideoStop] not supported format.");
            }
        }
        log(String.format("onVideoStop(errorWaht:%s/errCode:%s/errMsg:%s)", errorWaht, errCode, errMsg));
    }

    @Override
    public void onCaptureScreen(Bitmap ret) {
    }

    @Override
    public void onStatusChanged(int newStatus) {
    }

    @Override
    public boolean onAdExitFullScreenClick(VideoPlayer from) {
        return false;
    }

    @Override
    public void onViewConfigChanged(VideoViewConfig config) {
    }

    /**
     * Stops before releasing, then clears the reference, so this view cannot play again
     * afterwards.
     */
    public void onActivityDestroyed() {
        if (mVideoController != null) {
            mVideoController.stop();
            mVideoController.release();
            mVideoController = null;
        }
    }

    public void onActivityPaused() {
        if (mVideoController != null) {
            mVideoController.onPauseView();
            mVideoController.pause();
        }
    }

    /**
     * Resumes the player view and calls start on the controller it already has; the path is not
     * reopened.
     */
    public void onActivityResumed() {
        if (mVideoController != null) {
            mVideoController.onResumeView();
            mVideoController.start();
        }
    }
}
