/*
 * Puts one of three video views behind a single set of calls so code written against
 * AdMediaPlayerWrapper listeners can drive any of them. The constructor fixes the type and creates
 * exactly one view. Each control method then switches on videoViewType and forwards the call to
 * that view. When the matching field is null, the method logs the problem and does nothing. The
 * listener setters wrap the caller's listener in an adapter that fits both MediaPlayer and
 * AlphaPlayer callbacks. resizeVideoArea acts only on the system view, and only once that view
 * sits inside a FrameLayout.
 */
package com.tencent.ams.splash.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.alphaplayer.AlphaVideoView;
import com.tencent.ams.fusion.widget.alphaplayer.PlayerConfig;
import com.tencent.ams.fusion.widget.alphaplayer.gl.FormatType;
import com.tencent.ams.fusion.widget.alphaplayer.gl.ScaleType;
import com.tencent.ams.fusion.widget.alphaplayer.player.AlphaPlayer;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.SplashHighSpeedFileUtils;
import com.tencent.ams.splash.utility.TadUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频播放控件的包装类，目的是兼容MediaPlayerWrapper，只涉及部分回调与关键方法
 */
public class AdVideoViewWrapper {

    /**
     * Starts as UNDEFINED, but the constructor always overwrites it with TEXTURE, ALPHA or SYSTEM.
     * It is public, so reassigning it later would make the switches below read a view field that
     * may be null.
     */
    public int videoViewType = VideoViewType.UNDEFINED;

    /**
     * Only the field matching videoViewType is created and the other two stay null. All three are
     * public, which is why every forwarding method null-checks before use.
     */
    public AdSystemVideoView systemVideoView;
    public AdTextureVideoView textureVideoView;
    public AlphaVideoView alphaVideoView;

    /**
     * Any type other than TEXTURE or ALPHA, including UNDEFINED or an unknown int, falls back to
     * SYSTEM and gets a system view, so a new wrapper always owns one view.
     */
    public AdVideoViewWrapper(Context context, @VideoViewType int videoViewType) {
        this.videoViewType = videoViewType;
        if (this.videoViewType == VideoViewType.TEXTURE) {
            textureVideoView = new AdTextureVideoView(context);
            SLog.i("AdVideoViewWrapper", "create textureVideoView");
        } else if (this.videoViewType == VideoViewType.ALPHA) {
            alphaVideoView = new AlphaVideoView(context);
            SLog.i("AdVideoViewWrapper", "create alphaVideoView");
        } else {
            this.videoViewType = VideoViewType.SYSTEM;
            systemVideoView = new AdSystemVideoView(context);
            SLog.i("AdVideoViewWrapper", "create systemVideoView");
        }
    }

    /**
     * Texture playback needs both the SplashHighSpeedFileUtils switch and API level 14 or later,
     * the level where Android's TextureView became available.
     */
    public static boolean isTextureSupported() {
        return SplashHighSpeedFileUtils.useTextureVideoView() && Build.VERSION.SDK_INT >= 14;
    }

    /**
     * Picks TEXTURE when supported and SYSTEM otherwise; ALPHA can only be requested through
     * createWithType or the constructor.
     */
    public static AdVideoViewWrapper create(Context context) {
        int viewType = isTextureSupported() ? VideoViewType.TEXTURE : VideoViewType.SYSTEM;
        return new AdVideoViewWrapper(context, viewType);
    }

    /**
     * Behaves exactly like the constructor; an unsupported type is coerced to SYSTEM there, not
     * here.
     */
    public static AdVideoViewWrapper createWithType(Context context, @VideoViewType int viewType) {
        return new AdVideoViewWrapper(context, viewType);
    }

    /**
     * Reads the position from the active view, using getPosition for AlphaVideoView. Returns 0
     * when that view is null, so a caller cannot tell a missing view from a position at the very
     * start.
     */
    public long getCurrentPosition() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    return textureVideoView.getCurrentPosition();
                }
                SLog.e("AdVideoViewWrapper", "getCurrentPosition failed: textureVideoView is null");
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    return alphaVideoView.getPosition();
                }
                SLog.e("AdVideoViewWrapper", "getCurrentPosition failed: alphaVideoView is null");
                break;
            default:
                if (null != systemVideoView) {
                    return systemVideoView.getCurrentPosition();
                }
                SLog.e("AdVideoViewWrapper", "getCurrentPosition failed: systemVideoView is null");
                break;
        }
        return 0;
    }

    /**
     * Same dispatch as getCurrentPosition; a result of 0 can also mean the active view was null.
     */
    public long getDuration() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    return textureVideoView.getDuration();
                }
                SLog.e("AdVideoViewWrapper", "getDuration failed: textureVideoView is null");
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    return alphaVideoView.getDuration();
                }
                SLog.e("AdVideoViewWrapper", "getDuration failed: alphaVideoView is null");
                break;
            default:
                if (null != systemVideoView) {
                    return systemVideoView.getDuration();
                }
                SLog.e("AdVideoViewWrapper", "getDuration failed: systemVideoView is null");
                break;
        }

        return 0L;
    }

    /**
     * Returns the active view so callers can add it to a layout. Any type other than TEXTURE or
     * ALPHA returns systemVideoView, which is null only if the public fields were changed after
     * construction.
     */
    public View getView() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                return textureVideoView;
            case VideoViewType.ALPHA:
                return alphaVideoView;
        }
        return systemVideoView;
    }

    public @VideoViewType int getVideoViewType() {
        return videoViewType;
    }

    /**
     * Forwards pause to the active view; a null view is logged and skipped rather than thrown.
     */
    public void pause() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.pause();
                } else {
                    SLog.e("AdVideoViewWrapper", "pause failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.pause();
                } else {
                    SLog.e("AdVideoViewWrapper", "pause failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.pause();
                } else {
                    SLog.e("AdVideoViewWrapper", "pause failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Fits the system view to a 1080x1920 frame inside a video area of the given pixel size by
     * editing its FrameLayout params. Non-system types return at once. Nothing changes unless the
     * parent is a FrameLayout, which makes the params cast below valid, and both sizes are at
     * least 1.
     */
    public void resizeVideoArea(int videoAreaWidth, int videoAreaHeight) {
        if (videoViewType != VideoViewType.SYSTEM) {
            return;
        }

        // Fold-screen handling needs both a fold-sized area and the config switch. When it
        // applies, the view is centered horizontally and always fitted by height.
        boolean isFoldScreen = TadUtil.isFoldScreenSize(
                videoAreaWidth,
                videoAreaHeight
        ) && SplashConfig.getInstance().isEnableFoldScreen();

        SLog.d("AdVideoViewWrapper", "resizeVideoArea: width = " + videoAreaWidth + ", height = " + videoAreaHeight + ", isFoldScreen = " + isFoldScreen + ", videoView: " + systemVideoView);
        if (systemVideoView != null && systemVideoView.getParent() instanceof FrameLayout

                && videoAreaWidth >= 1 && videoAreaHeight >= 1) {
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) systemVideoView.getLayoutParams();
            p.gravity = isFoldScreen ? Gravity.CENTER_HORIZONTAL : Gravity.START;
            // Cross-multiplied integer test for an exact 9:16 area. For 720x1280, both sides equal
            // 1382400, so the view just fills its parent with no offsets.
            if (1080 * videoAreaHeight == 1920 * videoAreaWidth) {
                p.width = FrameLayout.LayoutParams.MATCH_PARENT;
                p.height = FrameLayout.LayoutParams.MATCH_PARENT;
                p.topMargin = 0;
                p.leftMargin = 0;

                systemVideoView.setVideoSize(videoAreaWidth, videoAreaHeight);
                systemVideoView.requestLayout();
                systemVideoView.invalidate();
            } else {
                // An area wider than 9:16 on a non-fold screen is fitted by width and overflows
                // vertically. For 1080x1800, 1800/1920 is about 0.94, below 1080/1080 = 1, so
                // width is 1080, height is 1920 and topMargin is -120, keeping the bottom edge and
                // cropping the top.
                if ((((float) videoAreaHeight))
                        / 1920 < ((float) videoAreaWidth) / 1080 && !isFoldScreen) {
                    p.width = videoAreaWidth;
                    p.height = 1920 * videoAreaWidth / 1080;
                    p.topMargin = videoAreaHeight - p.height;
                    p.leftMargin = 0;
                } else {
                    // Otherwise the view is fitted by height and overflows sideways. For
                    // 1080x2400, width is 1080*2400/1920 = 1350 and leftMargin is (1080-1350)/2 =
                    // -135, which centers the crop. On fold screens the margin stays 0 and
                    // CENTER_HORIZONTAL gravity does the centering.
                    p.height = videoAreaHeight;
                    p.width = 1080 * videoAreaHeight / 1920;
                    p.leftMargin = isFoldScreen ? 0 : ((videoAreaWidth - p.width) / 2);
                    p.topMargin = 0;
                }

                SLog.d("AdVideoViewWrapper", "resizeVideoArea: p.width = " + p.width + ", p.height = " + p.height);
                // The video size takes the computed params, not the area size, so the rendered
                // frame matches the enlarged view; requestLayout then applies the new params.
                systemVideoView.setVideoSize(p.width, p.height);
                systemVideoView.requestLayout();
                systemVideoView.invalidate();
            }
        }
    }

    /**
     * Each call builds a fresh CompletionAdapter, which fits either player type, and hands it to
     * the active view. The listener should be non-null, because the adapter calls it directly when
     * playback completes.
     */
    public void setOnCompletionListener(AdMediaPlayerWrapper.OnCompletionListener listener) {
        CompletionAdapter adapter = new CompletionAdapter(listener);
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.setOnCompletionListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnCompletionListener failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.setOnCompletionListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnCompletionListener failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.setOnCompletionListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnCompletionListener failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Same pattern as setOnCompletionListener, using an ErrorAdapter; the listener's boolean
     * answer goes back to the player unchanged.
     */
    public void setOnErrorListener(AdMediaPlayerWrapper.OnErrorListener listener) {
        ErrorAdapter adapter = new ErrorAdapter(listener);
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.setOnErrorListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnErrorListener failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.setOnErrorListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnErrorListener failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.setOnErrorListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnErrorListener failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Same pattern with a PreparedAdapter, which forwards the prepared callback from either player
     * type.
     */
    public void setOnPreparedListener(AdMediaPlayerWrapper.OnPreparedListener listener) {
        PreparedAdapter adapter = new PreparedAdapter(listener);
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.setOnPreparedListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnPreparedListener failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.setOnPreparedListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnPreparedListener failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.setOnPreparedListener(adapter);
                } else {
                    SLog.e("AdVideoViewWrapper", "setOnPreparedListener failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Texture and alpha views take the flag directly. The system view instead takes an
     * AudioManager focus type, and only on Android O (API 26) or later.
     */
    public void setShouldRequestAudioFocus(boolean requestFocus) {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.setShouldRequestAudioFocus(requestFocus);
                } else {
                    SLog.e("AdVideoViewWrapper", "setShouldRequestAudioFocus failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.setShouldRequestAudioFocus(requestFocus);
                } else {
                    SLog.e("AdVideoViewWrapper", "setShouldRequestAudioFocus failed: alphaVideoView is null");
                }
                break;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && null != systemVideoView) {
                    // true maps to AUDIOFOCUS_GAIN, and false maps to AUDIOFOCUS_NONE, which
                    // requests no focus.
                    if (requestFocus) {
                        systemVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN);
                    } else {
                        systemVideoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
                    }
                } else {
                    // Below API 26 the setting is dropped and only logged, so the system view
                    // keeps whatever focus behaviour it already had.
                    SLog.e("AdVideoViewWrapper", "setShouldRequestAudioFocus failed: build version not support or systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Texture and system views take the path directly, while the alpha view needs it wrapped in a
     * PlayerConfig.
     */
    public void setVideoPath(String path) {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.setVideoPath(path);
                } else {
                    SLog.e("AdVideoViewWrapper", "setVideoPath failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    PlayerConfig playerConfig = new PlayerConfig();
                    playerConfig.setPath(path);
                    // Center-crop scaling and the COMPRESS format type are fixed here, so every
                    // alpha video set through this wrapper uses them.
                    playerConfig.setScaleType(ScaleType.CENTER_CROP);
                    playerConfig.setFormatType(FormatType.COMPRESS);
                    alphaVideoView.setPlayInfo(playerConfig);
                } else {
                    SLog.e("AdVideoViewWrapper", "setVideoPath failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.setVideoPath(path);
                } else {
                    SLog.e("AdVideoViewWrapper", "setVideoPath failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Forwards start to the active view, with the same null logging as pause.
     */
    public void start() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.start();
                } else {
                    SLog.e("AdVideoViewWrapper", "start failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.start();
                } else {
                    SLog.e("AdVideoViewWrapper", "start failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.start();
                } else {
                    SLog.e("AdVideoViewWrapper", "start failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Forwards stopPlayback to the active view. The wrapper keeps its view and type afterwards, so
     * getView and the getters still work.
     */
    public void stopPlayback() {
        switch (videoViewType) {
            case VideoViewType.TEXTURE:
                if (null != textureVideoView) {
                    textureVideoView.stopPlayback();
                } else {
                    SLog.e("AdVideoViewWrapper", "stopPlayback failed: textureVideoView is null");
                }
                break;
            case VideoViewType.ALPHA:
                if (null != alphaVideoView) {
                    alphaVideoView.stopPlayback();
                } else {
                    SLog.e("AdVideoViewWrapper", "stopPlayback failed: alphaVideoView is null");
                }
                break;
            default:
                if (null != systemVideoView) {
                    systemVideoView.stopPlayback();
                } else {
                    SLog.e("AdVideoViewWrapper", "stopPlayback failed: systemVideoView is null");
                }
                break;
        }
    }

    /**
     * Source-retained int constants that act as a lint-checked type tag. UNDEFINED serves only as
     * the field's initial value, since the constructor always replaces it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoViewType {

        int UNDEFINED = 0;

        int SYSTEM = 1;

        int TEXTURE = 2;

        int ALPHA = 3;
    }

    /**
     * Inner adapter that implements both the MediaPlayer and AlphaPlayer completion interfaces, so
     * one object fits every view's setter. Each callback wraps the firing player in a new
     * AdMediaPlayerWrapper before calling the listener.
     */
    public class CompletionAdapter implements MediaPlayer.OnCompletionListener, AlphaPlayer.OnCompletionListener {

        public AdMediaPlayerWrapper.OnCompletionListener listener;

        public CompletionAdapter(AdMediaPlayerWrapper.OnCompletionListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            listener.onCompletion(new AdMediaPlayerWrapper(mp));
        }

        @Override
        public void onCompletion2(@NonNull AlphaPlayer mp) {
            listener.onCompletion(new AdMediaPlayerWrapper(mp));
        }
    }

    /**
     * Passes the what and extra codes through untouched and returns the listener's answer to
     * whichever player called it.
     */
    public class ErrorAdapter implements MediaPlayer.OnErrorListener, AlphaPlayer.OnErrorListener {
        public AdMediaPlayerWrapper.OnErrorListener listener;

        public ErrorAdapter(@NonNull AdMediaPlayerWrapper.OnErrorListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return listener.onError(new AdMediaPlayerWrapper(mp), what, extra);
        }

        @Override
        public boolean onError(@NonNull AlphaPlayer player, int what, int extra) {
            return listener.onError(new AdMediaPlayerWrapper(player), what, extra);
        }

    }

    /**
     * Mirrors CompletionAdapter for the prepared callback. A new AdMediaPlayerWrapper is built on
     * every call, so wrappers from separate callbacks are different objects.
     */
    public class PreparedAdapter implements MediaPlayer.OnPreparedListener, AlphaPlayer.OnPreparedListener {
        public AdMediaPlayerWrapper.OnPreparedListener listener;

        public PreparedAdapter(AdMediaPlayerWrapper.OnPreparedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            listener.onPrepared(new AdMediaPlayerWrapper(mp));
        }

        @Override
        public void onPrepared2(@NonNull AlphaPlayer player) {
            listener.onPrepared(new AdMediaPlayerWrapper(player));
        }
    }
}
