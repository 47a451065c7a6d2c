package com.tencent.news.video.view.viewconfig;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.video.videointerface.ViewClickListener;
import com.tencent.news.video.videointerface.InterceptChecker;

import rx.functions.Func1;

/**
 * 视频内部UI组件显示配置
 */
public class VideoViewConfig {
    /**
     * 评论按钮
     */
    public boolean commentEnabled;

    /**
     * 点赞按钮
     */
    public boolean likeEnabled;

    /**
     * 自动播放
     */
    public boolean autoPlayEnabled;

    /**
     * 全屏按钮
     */
    public boolean fullscreenEnabled;

    /**
     * 静音按钮
     */
    public boolean muted;

    /**
     * 循环播放
     */
    public boolean loopEnabled;

    /**
     * 字幕开关
     */
    public boolean subtitleEnabled;

    /**
     * 进度条开关
     */
    public boolean progressVisible;

    /**
     * 播放器UI控制条开关
     */
    public boolean controlsVisible;

    /**
     * 弹幕功能开关
     */
    public boolean danmakuEnabled;

    /**
     * 画中画功能开关
     */
    public boolean pipEnabled;

    /**
     * 播放器UI控制条开关：底部栏
     */
    public boolean bottomBarVisible;

    /**
     * 下一首按钮
     */
    public boolean nextEnabled;

    /**
     * 是否显示“重播视频”按钮
     */
    public boolean replayEnabled;

    public long delayMillis;

    public boolean replayVisible;

    /**
     * 分享按钮开关
     */
    public boolean shareEnabled;

    /**
     * 是否要旋转屏幕
     */
    public boolean rotateEnabled;

    /**
     * 播放器大小固定
     */
    public boolean ratioFixed;

    /**
     * 播放器顶部标题
     */
    public boolean titleShown;

    public boolean tipsShown;

    public boolean coverShown;

    /**
     * 是否显示“视频广告”的“广告”字样
     */
    public boolean adEnabled;

    /**
     * 是否设置了封面图
     */
    public boolean hasPreview;

    /**
     * 是否是直播视频
     */
    public boolean liveMode;

    /**
     * 是否能够进行倍速选择
     */
    public boolean speedEnabled;

    /**
     * 是否支持高清、超清、原画切换
     */
    public boolean hdEnabled;

    /**
     * 是否隐藏扬声器区域（控制条按加载中处理）
     */
    public boolean loading;

    /**
     * 是否不展示 Tip（如广告视频）
     */
    public boolean offline;

    /**
     * 是否能够发送弹幕
     */
    public boolean danmakuSend;

    /**
     * 屏幕锁定
     */
    public boolean lockEnabled;

    /**
     * 强制横屏
     */
    public boolean forceLandscape;

    /**
     * 手势控制功能开关
     */
    public boolean gestureEnabled;

    /**
     * 亮度控制功能开关
     */
    public boolean brightnessEnabled;

    /**
     * 音量控制功能开关
     */
    public boolean volumeEnabled;

    /**
     * 快进快退功能开关
     */
    public boolean seekEnabled;

    /**
     * 缓冲加载UI开关
     */
    public boolean bufferEnabled;

    /**
     * 封面图片 URL
     */
    public String coverUrl;

    /**
     * 是否显示底部控制面板
     */
    public boolean panelVisible;

    /**
     * 是否展开底部控制面板
     */
    public boolean panelExpanded;

    /**
     * 动态控制元素的显示隐藏
     */
    public Func1<View, Boolean> visibilityFilter;

    public boolean portrait;

    public boolean landscape;

    /**
     * 错误提示开关
     */
    public boolean errorShown;

    public boolean preloaded;

    /**
     * 是否为全屏模式
     */
    public boolean fullscreen;

    /**
     * 播放暂停状态开关
     */
    public boolean paused;

    public boolean cached;

    public boolean medalEnabled;
    public boolean dimmed;
    public boolean locked;
    public boolean stretched;
    public boolean compact;
    public boolean ratioFixedOnly;
    public int maxWidth;
    public int maxHeight;
    public boolean inlineMode;
    public boolean pinned;
    public boolean sharedEnabled;
    public boolean ended;
    public boolean extraFlag;
    /** Speed selection is offered on this player (NormalVideoUIController.setVideoParams); set by the event marquee. */
    public boolean retryEnabled;
    /** The mute icon fades out by itself after a mute click (BaseNormalVideoControllerView). */
    public boolean muteIconAlphaOp;

    /*
     * Switches the controller (video/ControllerView), the player (PlayController) and its layer (VideoPlayerLayer) read;
     * no setup code sets them yet, so each starts as the controller behaves without a config.
     */
    /** Vertical swipes outside the full-area gesture adjust brightness/volume. */
    public boolean useVerticalAdjust;
    /** Gestures are taken over the whole player area. */
    public boolean fullAreaGesture;
    /** Long press speeds the video up. */
    public boolean enableLongPress;
    /** The title shows in full screen. */
    public boolean showTitleInFullScreen;
    /** The controller is never shown. */
    public boolean hideControls;
    /** The controller shows once the first video is prepared. */
    public boolean showOnFirstPrepared;
    /** Seeking is refused outside full screen. */
    public boolean forbidNormalSeek;
    /** A tap on the title is not handed to the title click handler (visibilityFilter). */
    public boolean disableTitleClick;
    /** The double-tap like text the controller saved for this config. */
    public String doubleTapTag;
    /** The time text stays visible while the controller is hidden. */
    public boolean alwaysShowTime;
    /** The layer reports its controller as showing. */
    public boolean controllerShowing;
    /** The player checks the frame's aspect ratio to tell a vertical video (sets portrait). */
    public boolean checkScreenType;

    /** The host lets the player take touch events (set through the plugin's view config). */
    public boolean canHandleTouchEvent;

    /**
     * Options that the plugin video controller sets from its view-config keys.
     */
    public boolean useTitleBarInnerScreen;
    public boolean needShowShare;
    public boolean isFullOnly;
    public boolean needShowShareInInner;
    public boolean innerGestureAudioEnable;
    public boolean supportDoubleTapFullScreen;
    public boolean supportDoubleTapInnerScreen;
    public View.OnClickListener onTitleClick;
    public View.OnClickListener onMoreClick;
    public View.OnClickListener onFollowClick;
    public View.OnClickListener onAvatarClick;
    public View.OnClickListener onShareClick;
    public ViewClickListener videoInterface;
    public InterceptChecker interceptChecker;

    public VideoViewConfig() {
        // When redirected, no defaults below are assigned, and fields keep Java zero values
        // (false, 0, null).
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29843, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        commentEnabled = false;
        likeEnabled = false;
        autoPlayEnabled = true;
        fullscreenEnabled = false;
        muted = false;
        loopEnabled = true;
        subtitleEnabled = false;
        progressVisible = true;
        controlsVisible = false;
        danmakuEnabled = true;
        pipEnabled = false;
        bottomBarVisible = true;
        nextEnabled = true;
        replayEnabled = false;
        // Default delay of 2400 ms.
        delayMillis = 2400L;
        replayVisible = false;
        shareEnabled = false;
        rotateEnabled = true;
        ratioFixed = false;
        titleShown = true;
        tipsShown = true;
        coverShown = true;
        adEnabled = false;
        hasPreview = true;
        liveMode = true;
        speedEnabled = true;
        hdEnabled = false;
        danmakuSend = false;
        lockEnabled = false;
        forceLandscape = false;
        gestureEnabled = true;
        brightnessEnabled = true;
        volumeEnabled = false;
        seekEnabled = true;
        bufferEnabled = true;
        coverUrl = null;
        panelVisible = true;
        panelExpanded = true;
        visibilityFilter = null;
        // A value of -1 means no maximum width or height has been set.
        maxWidth = -1;
        maxHeight = -1;
        inlineMode = false;
        pinned = false;
        sharedEnabled = true;
        ended = false;
        landscape = false;
        errorShown = false;
        preloaded = false;
        portrait = false;
        fullscreen = false;
        paused = false;
        cached = false;
        medalEnabled = false;
        dimmed = false;
        locked = false;
        stretched = false;
        compact = false;
        ratioFixedOnly = false;
        fullAreaGesture = true;
        showTitleInFullScreen = true;
        controllerShowing = true;
        // On by default, so the remote switch and VideoParams.needCheckScreenType decide.
        checkScreenType = true;
    }

    public boolean alwaysShowTime() {
        return alwaysShowTime;
    }

    public boolean isPortrait() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29843, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return portrait;
    }

    /**
     * 允许显示控制条
     */
    public boolean canShowControls() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29843, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // This is equivalent to !(controlsVisible && muted). Controls may show unless the control
        // bar flag and mute are both set. For example, controlsVisible=true with muted=true gives
        // false, and any other combination gives true.
        return controlsVisible && !muted || !controlsVisible;
    }
}
