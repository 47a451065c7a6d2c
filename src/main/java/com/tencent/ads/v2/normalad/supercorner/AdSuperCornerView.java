/*
 * Plays a muted video ad in a small overlay frame, drawing it through a GL renderer on a
 * TextureView, and reports errors, close clicks, completion and surface loss to an
 * AdSuperCornerListener. setPlayInfo must run first, because it fills the material and the whole,
 * interval and live flags that every later step reads. playAd then adds the tag and close views
 * and a TextureView whose TextureListener calls startPlay once its surface exists, and startPlay
 * builds the renderer. When the renderer's GL components are ready, onGLComponentsInited creates
 * the player, binds it to the renderer's video texture and starts it; completion, pause, resume
 * and stop then work on the shared status, timing fields and pending handler message.
 */
package com.tencent.ads.v2.normalad.supercorner;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.ads.data.CreativeItem;
import com.tencent.ads.service.AdConfig;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.v2.normalad.supercorner.gl.SuperCornerAdTextureRenderer;
import com.tencent.ads.v2.normalad.supercorner.gl.TextureSurfaceRenderer;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.qqlive.module.videoreport.dtreport.audio.playback.ReportMediaPlayer;

public class AdSuperCornerView extends FrameLayout implements TextureSurfaceRenderer.RendererStatusChangeListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = "AdSuperCornerView";

    // 播放状态定义
    private static final int STATUS_PLAYING = 1;
    /**
     * resumeAd relies on this order: any status above STATUS_PLAYING (paused or stopped) counts as
     * not playing, and status stays 0 until playAd runs.
     */
    private static final int STATUS_PAUSED = 2;
    private static final int STATUS_STOPPED = 3;

    /**
     * 播放内容描述
     */
    private PlayInfo playInfo;
    /**
     * 播放用的tex控件
     */
    TextureView textureView;
    
    /**
     * Every message uses what 0 and any message runs repeat(), so removeMessages(0) is how a
     * pending replay is cancelled.
     */
    private Handler handler;
    private MediaPlayer player;
    /**
     * Stays null when the creative is absent, and startPlay then reports an error instead of
     * building a renderer.
     */
    private CreativeItem.MaterialItem material;
    
    /** 场景展示时是否隐藏广告 */
    private boolean hideWhenSceneShowing;

    /**
     * 是否为整段播放的广告
     */
    private boolean isWhole;

    /**
     * 广告重复播放的间隔
     */
    private long interval;

    /**
     * 播放状态
     */
    private int status;

    /**
     * 广告开始播放的时间
     */
    private long startTime;
    
    /**
     * 广告上次暂停播放的时间
     */
    private long pauseTime;
    
    /**
     * 广告上次播放完毕的时间
     */
    private long finishTime;

    /**
     * 广告回调
     */
    AdSuperCornerListener listener;
    
    /**
     * Rebuilt on each startPlay; the previous one is paused before it is replaced.
     */
    private SuperCornerAdTextureRenderer renderer;

    /**
     * Wraps the renderer's video texture for the player; replaced on each GL init and released and
     * nulled on stop and detach.
     */
    private Surface surface;

    /**
     * 广告开始播放的位置(毫秒)
     */
    private int begin;

    /**
     * 是否是直播下的超级角标
     */
    private boolean isLive;

    public AdSuperCornerView(Context context) {
        this(context, null);
    }

    public AdSuperCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The no-argument Handler binds to the looper of the thread running the constructor, so
        // repeat() runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(final Message msg) {
                repeat();
            }
        };
    }
    // 广告标签
    private TextView createAdTagView() {
        TextView tag = new TextView(this.getContext());
        tag.setTextColor(Color.WHITE);
        tag.setText("广告");
        // The tag lets setLayoutParams find this view again to resize its text.
        tag.setTag("adTag");
        // Size is chosen once from the parent's full-screen state; setLayoutParams later switches
        // between the same 6 and 4.2 dip sizes.
        if (Utils.isViewFullScreen((View) this.getParent())) {
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        } else {
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.2f);
        }
        tag.setShadowLayer(1, 1, 1, Color.BLACK);
        LayoutParams tagLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagLp.gravity = Gravity.BOTTOM;
        tag.setLayoutParams(tagLp);
        return tag;
    }

    // 关闭按钮，仅仅直播场景支持
    private View createCloseView() {
        Button closeButton = new Button(getContext());
        // The tag lets setLayoutParams find and resize this button.
        closeButton.setTag("closeButton");
        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setBackgroundDrawable(Utils.drawableFromAssets(
                "images/ad_close_dark.png", AdCoreUtils.sDensity / 2));
        // Size in dp scaled by density, e.g. density 3 gives 60 pixels full screen and 42
        // otherwise.
        int closeSize = Utils.isViewFullScreen((View) this.getParent()) ? 20 : 14;
        LayoutParams closeButtonLp = new LayoutParams(
                (int) (closeSize * AdCoreUtils.sDensity), (int) (closeSize * AdCoreUtils.sDensity));
        closeButtonLp.gravity = Gravity.RIGHT;
        closeButton.setLayoutParams(closeButtonLp);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick(AdSuperCornerView.this);
                }
            }
        });
        return closeButton;
    }

    private TextureView createSurface() {
        TextureView view = new TextureView(getContext());
        LayoutParams videoLp
                = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        view.setLayoutParams(videoLp);
        // Non-opaque, so areas the renderer leaves transparent show the content underneath.
        view.setOpaque(false);
        return view;
    }
    
    /**
     * Live ads get the tag unless the ad item hides it, and the close button only when the item
     * allows closing; non-live ads get just the tag, and only when the config flag is on.
     */
    private void initView() {
        if (playInfo.isLive()) {
            // 直播
            if (!playInfo.getAdItem().isHideAdIcon()) {
                addView(createAdTagView());
            }

            if (playInfo.getAdItem().isCloseAd()) {
                addView(createCloseView());
            }
        } else {
            if (AdConfig.getInstance().isEnableWSJAdMark()) {
                addView(createAdTagView());
            }
        }
    }
    
    /**
     * Reuses the existing player through reset(), falling back to a fresh ReportMediaPlayer if
     * reset throws; on any setup failure it posts onError to the main thread and returns null so
     * onGLComponentsInited stops.
     */
    private MediaPlayer player() {
        if (player == null) {
            player = new ReportMediaPlayer();
        } else {
            try {
                player.reset();
            } catch (final Throwable t) {
                player = new ReportMediaPlayer();
            }
        }

        try {
            player.setDataSource(material.getFile().getPath());
            player.setVolume(0, 0);
            // Loops only a whole, non-live ad with zero interval; with interval 5000 it does not
            // loop and onCompletion schedules the replay instead.
            player.setLooping(isWhole && interval == 0 && !playInfo.isLive());
            player.setOnCompletionListener(this);
        } catch (final Throwable t) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
            return null;
        }
        
        return player;
    }
    
    /**
     * Runs from the handler when a scheduled replay is due; failures are swallowed, so a failed
     * restart simply leaves the ad idle.
     */
    private void repeat() {
        try {
            // 如果是直播场景则判断是否超过广告的展示的时间
            // 超过展示时间，则直接播放完毕，不用继续重复了
            if(isLive && isWhole && (System.currentTimeMillis() - startTime) > playInfo.getAnchor().getPlayTime()) {
                if(listener != null) {
                    listener.onCompletion(AdSuperCornerView.this);
                }
                status = STATUS_STOPPED;
                return;
            }

            // Restarts only a player that is not already running; clearing finishTime keeps
            // resumeAd from treating the ad as waiting between repeats.
            if (player != null && !player.isPlaying()) {
                if (!hideWhenSceneShowing) {
                    setVisibility(VISIBLE);
                }
                playInfo.setShowing(true);
                player.start();
                status = STATUS_PLAYING;
                finishTime = 0;
            }
        } catch (final Throwable t) {
            // empty
        }
    }
    
    private void setupRenderer(

            TextureView textureView,
            int width, int height) {
        
        // Checks the field, not the parameter; with no TextureView or a zero size no renderer is
        // created, so playback never starts.
        if (this.textureView == null || width == 0 || height == 0) {
            return;
        }
        
        if (renderer != null) {
            renderer.onPause();
        }
        
        renderer = new SuperCornerAdTextureRenderer(getContext(), textureView.getSurfaceTexture(), width, height);
        // Registering this view makes the renderer's GL callbacks drive player creation and error
        // reporting.
        renderer.setRendererStatusChangeListener(this);
    }
    
    /**
     * Called by TextureListener once the TextureView's surface is available.
     */
    final void startPlay(
        TextureView textureView,
        int width, 
        int height) {
        
        if (material == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
            return;
        }
        
        setupRenderer(textureView, width, height);
    }

    public void playAd() {
        initView();
        status = STATUS_PLAYING;
        // A start time already stored in playInfo is kept, so a recreated view continues the same
        // display window that repeat() checks for live ads.
        if (playInfo.getStartTime() > 0) {
            startTime = playInfo.getStartTime();
        } else {
            startTime = System.currentTimeMillis();
            playInfo.setStartTime(startTime);
        }
        textureView = createSurface();
        textureView.setSurfaceTextureListener(new TextureListener(this));
        // Index 0 puts the video beneath the tag and close views added by initView.
        addView(textureView, 0);
    }
    
    /**
     * Cancels any pending replay and frees the player, the renderer's GL work and the surface; the
     * player field is kept, so player() later takes the reset path.
     */
    public void stopAd() {
        status = STATUS_STOPPED;
        handler.removeMessages(0);
        if (player != null) {
            player.release();
        }
        if (renderer != null) {
            renderer.onPause();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
    
    public void pauseAd() {
        status = STATUS_PAUSED;
        pauseTime = System.currentTimeMillis();
        // Only interval-repeating whole ads have a pending replay to cancel; resumeAd reschedules
        // it with the remaining wait.
        if (interval > 0 && isWhole) {
            handler.removeMessages(0);
        }
        try {
            if (player != null) {
                player.pause();
            }
        } catch (final Throwable t) {
            // empty
        }
    }
    
    public void resumeAd() {
        // True when the ad was paused after it finished, i.e. during the gap between repeats; in
        // that case the player is not restarted here.
        if (status > STATUS_PLAYING && finishTime > 0 && pauseTime > finishTime) {
            if (interval > 0 && isWhole) {
                long duration = pauseTime - finishTime;
                // Remaining wait, e.g. finishTime 1000, pauseTime 4000 and interval 5000 gives
                // 5000 - 3000 = 2000 ms; a pause longer than the interval clamps to 0.
                duration = interval - duration;
                if(duration < 0) {
                    duration = 0;
                }
                playInfo.setPlayStatus(0);
                handler.removeMessages(0);
                handler.sendEmptyMessageDelayed(0, duration);
                // Shifts finishTime forward by the paused span, so a later pause measures only the
                // unpaused time since the finish.
                finishTime += System.currentTimeMillis() - pauseTime;
            }
            return;
        }
        try {
            if (player != null) {
                player.start();
            }
        } catch (final Throwable t) {
            // empty
        }
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    // 设置场景展示时是否隐藏
    public void setHideWhenSceneShowing(boolean hideWhenSceneShowing){
        this.hideWhenSceneShowing = hideWhenSceneShowing;
        // Hiding always applies; showing again is skipped once the ad has stopped.
        if(hideWhenSceneShowing){
            setVisibility(GONE);
        }else if (status != STATUS_STOPPED) { // 避免停止后重新展示
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        ViewGroup.LayoutParams oldLp = getLayoutParams();
        // Resizes only when old parameters with positive size exist; scale is new width over old,
        // e.g. 300 to 600 gives 2, so 20 dp close and 6 dip text, while a scale of exactly 1
        // leaves both unchanged.
        if (oldLp != null && oldLp.width > 0 && oldLp.height > 0) {
            float scale = params.width * 1f / oldLp.width;
            View close = findViewWithTag("closeButton");
            if (close != null) {
                ViewGroup.LayoutParams closeLp = close.getLayoutParams();
                if (closeLp != null) {
                    if (scale > 1) { // 大屏
                        closeLp.width = closeLp.height = (int) (20 * AdCoreUtils.sDensity);
                    } else if (scale < 1) { // 小屏
                        closeLp.width = closeLp.height = (int) (14 * AdCoreUtils.sDensity);
                    }
                }
            }

            View textView = findViewWithTag("adTag");
            if (textView instanceof TextView && textView.getLayoutParams() != null) {
                if (scale > 1) { // 大屏
                    ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
                } else if (scale < 1) { // 小屏
                    ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 4.2f);
                }
            }
        }
        super.setLayoutParams(params);
    }

    /**
     * Must run before playAd and before any playback callback, since those read playInfo and the
     * flags cached here; without a creative the previous material is kept.
     */
    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
        if(playInfo.getCreative() != null) {
            material = playInfo.getCreative().getValidMaterialItem();
        }
        isWhole = playInfo.isWhole();
        interval = playInfo.getIntervalTime();
        isLive = playInfo.isLive();
    }

    public void setListener(AdSuperCornerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (renderer != null) {
            renderer.onPause();
        }
        if (null != player) {
            try {
                player.stop();
                player.release();
            } catch (Throwable t) {
                // empty
            }
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) {
            // Keeps the renderer's output size in step with the view's size.
            renderer.setSurfaceSize(w, h);
        }
    }

    @Override
    public void onGLInited() {
    }
    
    @Override
    public void onGLComponentsInited() {
        // Runs when the renderer's GL components are ready; a null player means player() has
        // already posted an error.
        final MediaPlayer adPlayer = player();
        if (adPlayer == null) {
            return;
        }
        try {
            // Frees the surface from an earlier init before wrapping the new video texture.
            if (surface != null) {
                surface.release();
            }
            surface = new Surface(renderer.getVideoTexture());

            adPlayer.setSurface(surface);
            // Synchronous prepare, after which the video size is known and passed to the renderer.
            adPlayer.prepare();

            renderer.setVideoSize(adPlayer.getVideoWidth(), adPlayer.getVideoHeight());

            // Non-whole ads resume at begin and start only after the seek completes; offsets of
            // 500 ms or less start from 0, e.g. begin 300 plays from the start.
            if (!isWhole && begin > 500) {
                adPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        adPlayer.start();
                    }
                });
                adPlayer.seekTo(begin);
            } else {
                adPlayer.start();
            }
        } catch (final Throwable t) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    if (listener != null) {
                        listener.onError(AdSuperCornerView.this);
                    }
                }
            });
        }
    }

    @Override
    public void onGLComponentsInitFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(AdSuperCornerView.this);
                }
            }
        });
    }

    @Override
    public void onGLComponentsDeinited() {
    }

    @Override
    public void onGLInitFailed() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onError(AdSuperCornerView.this);
                }
            }
        });
    }

    @Override
    public void onGLDeinited() {
    }

	@Override
	public void onCompletion(MediaPlayer mp) {
        // The recorded finishTime lets resumeAd compute the remaining wait before the next repeat.
        finishTime = System.currentTimeMillis();
		// 间隔后重复播放
        if (interval > 0 && isWhole) {
            // Interval ads stay hidden until repeat() shows them again after interval
            // milliseconds.
            setVisibility(GONE);
            playInfo.setShowing(false);
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, interval);
            mp.seekTo(0);
            // Marking stopped between repeats is what lets resumeAd recognise the gap.
            status = STATUS_STOPPED;
        } else if (interval == 0 && isWhole && playInfo.isLive()) {
            playInfo.setShowing(false);
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, interval);
            mp.seekTo(0);
            status = STATUS_STOPPED;
        } else if (interval == 0 && isWhole) {
            if(status == STATUS_STOPPED && listener != null) {
                listener.onCompletion(AdSuperCornerView.this);
            }
        // 非循环播放
        } else {
            // Any other ad plays once: completion is reported and the ad is marked stopped.
            if(listener != null) {
                listener.onCompletion(AdSuperCornerView.this);
            }
            status = STATUS_STOPPED;
        }
	}
}
