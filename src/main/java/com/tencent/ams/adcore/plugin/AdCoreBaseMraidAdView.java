/*
 * Base FrameLayout for a rich-media ad view whose subclasses load an ad URL, inject JavaScript and
 * react to lifecycle events such as going to the background, returning, or a landing page or video
 * closing. The base class holds the host Context and a callback reference to an
 * AdCoreRichMediaAdView, which is set in the constructor or later through setRichMediaAdView. It
 * also mutes and unmutes the device music stream through AudioManager. A flag records the mute
 * state, so each call only acts on a real change, and the view unmutes itself when it is detached
 * from the window.
 */
package com.tencent.ams.adcore.plugin;

import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.ams.adcore.utility.SLog;

public abstract class AdCoreBaseMraidAdView extends FrameLayout
{
    private static final String TAG = "BaseMraidAdView";
    public Context mContext;
    public AdCoreRichMediaAdView mRichMediaAdView;
    /**
     * True only while this view has muted STREAM_MUSIC; mute and unmute compare against it, so a
     * second mute does nothing and detaching only unmutes what this view muted.
     */
    private boolean isMute;

    public AdCoreBaseMraidAdView(Context context)
    {
        // Leaves mRichMediaAdView null until setRichMediaAdView supplies the host callback.
        this(context, null);
        this.mContext = context;
    }

    public AdCoreBaseMraidAdView(Context context, AdCoreRichMediaAdView richMediaAdView)
    {
        super(context);
        this.mContext = context;
        this.mRichMediaAdView = richMediaAdView;
    }

    /**
     * Passed to onApplicationResignActive and onApplicationBecomeActive to say why the app left or
     * returned to the foreground.
     */
    public enum ActiveType
    {
        /** 应用退到后台 */
        BACKGROUND,
        /** 锁屏 */
        SCREEN_LOCK,
        /** 解锁屏 */
        SCREEN_LIGTH,
        /** 落地页打开 */
        LANDING_PAGE
    }

    /**
     * 是否禁音
     *
     * @return 是否禁音
     */
    public boolean isMute()
    {
        return isMute;
    }

    /**
     * 禁音，调用{@link #onDetachedFromWindow()}前生效
     */
    public void mute()
    {
        SLog.d(TAG, "mute, isMute: " + isMute);
        // Without a context there is no AudioManager to reach, so the call is skipped and the flag
        // stays false.
        if (mContext != null && !isMute)
        {
            AudioManager audioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            isMute = true;
            // setStreamMute changes the device-wide music stream, not just this view, which is why
            // the flag must track exactly what this view did.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        }
    }

    /**
     * 恢复音量，{@link #onDetachedFromWindow()}前生效
     */
    public void unmute()
    {
        SLog.d(TAG, "unmute, isMute: " + isMute);
        // Only undoes a mute this view applied, so it never unmutes a stream that was muted
        // elsewhere while this flag was false.
        if (mContext != null && isMute)
        {
            AudioManager audioManager = (AudioManager) mContext
                    .getSystemService(Context.AUDIO_SERVICE);
            isMute = false;
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute);
        }
    }

    /**
     * Restores the music stream when the ad leaves the window, so a muted ad that is removed does
     * not leave the device silent.
     */
    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        SLog.d(TAG, "onDetachedFromWindow, unmute.");
        unmute();
    }

    /**
     * app进入后台调用
     *
     * @param activeType 进入后台的原因
     */
    public abstract void onApplicationResignActive(Enum<ActiveType> activeType);

    /**
     * app从后台返回调用
     *
     * @param activeType 返回后台的原因
     */
    public abstract void onApplicationBecomeActive(Enum<ActiveType> activeType);

    /**
     * 落地页关闭的回调
     */
    public abstract void onLandingPageClosed();

    /**
     * 视频插屏关闭的回调
     */
    public abstract void onVideoClosed();

    /**
     * Native广告容器触摸反馈
     */
    public abstract boolean onTouchEvent(View adContainer, MotionEvent event);

    /**
     * 视频播放回调
     */
    public abstract void onVideoDurationChanged(int duration);

    /**
     * 网络类型改变回调
     */
    public void onNetworkStatusChange(String netType)
    {
    }

    /**
     * 加载广告
     */
    public abstract void loadRichAdUrl(String richMediaAdUrl);

    /**
     * 拼接JS并注入的过程
     */
    public abstract void injectJavaScript(String js);

    /**
     * 停止JS
     */
    public abstract void stop();

    /**
     * 销毁webview
     */
    public abstract void destroy();

    /**
     * 设置AdCoreRichMediaAdView的引用
     *
     * @param richMediaAdView
     */
    public void setRichMediaAdView(AdCoreRichMediaAdView richMediaAdView)
    {
        mRichMediaAdView = richMediaAdView;
    }

}
