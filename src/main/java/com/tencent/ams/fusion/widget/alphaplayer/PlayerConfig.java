/*
 * Holds the options for one alpha-video playback as public fields with getters: video path, format
 * and scale type, mute, loop flag and count, a decoder, and surface layering flags.
 * SurfaceRenderView reads the layering flags from it in setConfig. Only path, format, scale and
 * mute have setters; callers assign the other fields directly.
 */
package com.tencent.ams.fusion.widget.alphaplayer;

import com.tencent.ams.fusion.widget.alphaplayer.gl.FormatType;
import com.tencent.ams.fusion.widget.alphaplayer.gl.ScaleType;
import com.tencent.ams.fusion.widget.alphaplayer.player.AlphaPlayer;

public class PlayerConfig {

    /**
     * Defaults to true, so a SurfaceRenderView given this config is placed above its window unless
     * this is cleared.
     */
    public boolean zOrderOnTop = true;
    public boolean mute;
    public AlphaPlayer decoder;
    public FormatType formatType;
    public ScaleType scaleType;
    public int loopCount = 0;
    public String path;
    public boolean loop;
    /**
     * Only acts when true: SurfaceRenderView then calls setZOrderMediaOverlay(true), and leaves
     * the overlay setting untouched when false.
     */
    public boolean mediaOverlay;

    public AlphaPlayer getDecoder() {
        return decoder;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * 获取视频格式（渲染模式）
     *
     * @return 视频格式
     */
    public FormatType getFormatType() {
        return formatType;
    }

    /**
     * 获取缩放类型
     *
     * @return 缩放类型
     */
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * 获取视频路径
     *
     * @return 视频路径
     */
    public String getPath() {
        return path;
    }

    /**
     * 是否静音播放
     *
     * @return true:静音播放，false:有声音播放
     */
    public boolean isMute() {
        return mute;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isMediaOverlay() {
        return mediaOverlay;
    }

    public boolean isZOrderOnTop() {
        return zOrderOnTop;
    }

    /**
     * 设置视频格式（渲染模式）
     *
     * @param formatType 视频格式
     */
    public void setFormatType(FormatType formatType) {
        this.formatType = formatType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /**
     * 设置缩放类型
     *
     * @param scaleType 缩放类型
     */
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * 设置视频路径
     *
     * @param path 视频路径
     */
    public void setPath(String path) {
        this.path = path;
    }
}
