/*
 * Declares a string-keyed protocol for driving a video player across the plugin boundary.
 * newInstance(Context) yields an opaque player object. request(player, method, params) then
 * carries a method name, such as the M_ constants, with a HashMap whose keys are the K_ constants.
 * setOnPlayListener attaches an IOnPlayListener to that same player for callbacks. Because
 * operations and arguments are plain strings, a misspelled key or a value of the wrong type is not
 * caught by the compiler, so the middle part of each K_ name states the value type to put in the
 * map.
 */
package com.tencent.news.dlplugin.plugin_interface.video;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginContext;

import java.util.HashMap;

/**
 * 视频播放控制
 */
public interface IVideoPlayController extends IRuntimeService, IPluginContext {
    /**
     * Lookup name and version string of this service; IWuwei declares the same pair of fields with
     * its own name and the same version "0.1".
     */
    String name = "videoPlayController";
    String code = "0.1";

    /**
     * View modes as fixed ints: 3001 for inner, 3002 for full and 3003 for float. The int entry
     * under K_int_viewState carries one of these, so compare against the constants rather than
     * literals.
     */
    int VIEW_STATE_INNER = 3001;
    int VIEW_STATE_FULL = 3002;
    int VIEW_STATE_FLOAT = 3003;

    //-------------------------------接口方法
    String M_toggleController = "toggleController";

    /**
     * 设置静音播放
     */
    String M_setOutputMute = "setOutputMute";

    /**
     * 播放器的view
     */
    String M_getPlayerView = "getPlayerView";

    /**
     * 保存观看记录
     */
    String M_saveWatchRecord = "saveWatchRecord";

    /**
     * 加载并立即播放
     */
    String M_loadAndStart = "loadAndStart";

    /**
     * 是否正在播放
     */
    String M_isPlaying = "isPlaying";

    /**
     * 是否已经暂停
     */
    String M_isPaused = "isPaused";
    /**
     * 开始播放
     */
    String M_start = "start";
    /**
     * 停止播放
     */
    String M_stop = "stop";
    /**
     * 释放资源
     */
    String M_release = "release";
    /**
     * 暂停播放
     */
    String M_pause = "pause";
    /**
     * 打开视频资源
     */
    String M_open = "open";

    /**
     * 暂停播放视图
     */
    String M_pauseView = "pauseView";

    /**
     * 当前是否允许在用户主动操作的时候，不静音播放
     */
    String M_isAllowPlayWithoutMute = "isAllowPlayWithoutMute";
    /**
     * 恢复播放视图
     */
    String M_resumeView = "resumeView";
    /**
     * 设置视频标题
     */
    String M_setVideoTitle = "setVideoTitle";
    /**
     * 设置视频信息和参数
     */
    String M_setVideoParams = "setVideoParams";

    /**
     * 设置视频播放视图的配置
     */
    String M_setVideoViewConfig = "setVideoViewConfig";
    /**
     * 设置视频封面图
     */
    String M_setCoverImage = "setCoverImage";
    /**
     * 设置当前的界面状态
     */
    String M_setViewState = "setViewState";

    /**
     * 获取当前播放视图的模式
     */
    String M_getViewState = "getViewState";

    /**
     * 退出键
     */
    String M_onBackKeyUp = "onBackKeyUp";
    /**
     * 按键按下
     */
    String M_onKeyDown = "onKeyDown";
    //-------------------------------接口入参
    String K_long_position = "position";
    /**
     * Boolean entry; the same flag name appears as the isComplete argument of
     * IOnPlayListener.onVideoComplete.
     */
    String K_boolean_isComplete = "isComplete";
    /** String 视频地址*/
    String K_String_url = "url";
    /** String 视频标题 */
    String K_String_title = "title";
    /** String 视频ID */
    String K_String_vid = "vid";
    /** String 板块ID cid */
    String K_String_cid = "cid";
    /** Bitmap 图片*/
    String K_Bitmap_bitmap = "bitmap";
    /**
     * The value under this key is typed as an OnClickListener, not a boolean or String, so the map
     * must hold a listener instance here.
     */
    String K_OnClickListener_onShareClick = "onShareClick";
    String K_boolean_needShowShareInInner = "needShowShareInInner";
    /**
     * Map lookups match the string exactly, so both double-tap keys must be written with the
     * spelling shown here.
     */
    String K_boolean_supportDoupleTapInnerScreen = "supportDoupleTapInnerScreen";
    String K_boolean_showFullScreenInnerScreen = "showFullScreenInnerScreen";
    String K_boolean_useTitleBarInnerScreen = "useTitleBarInnerScreen";
    String K_boolean_canHandleTouchEvent = "canHandleTouchEvent";
    String K_boolean_isFullOnly = "isFullOnly";
    String K_boolean_supportDoupleTapFullScreen = "supportDoupleTapFullScreen";
    /**
     * Unlike the other keys, this string keeps the leading m of its constant name, so the map key
     * is "mInnerGestureAudioEnable".
     */
    String K_boolean_mInnerGestureAudioEnable = "mInnerGestureAudioEnable";
    /**
     * The KeyEvent object and its int key code travel as two separate entries.
     */
    String K_KeyEvent_event = "event";
    String K_int_keyCode = "keyCode";
    String K_boolean_isLive = "isLive";
    String K_boolean_isAdOn = "isAdOn";
    String K_boolean_needShowShare = "needShowShare";
    String K_boolean_isMute = "isMute";
    /**
     * Int entry whose values are the VIEW_STATE_ constants above.
     */
    String K_int_viewState = "viewState";

    //---------------------------------------------------

    Object newInstance(Context context);

    /**
     * May return null, so callers must check before use; the result is typed Object, so the caller
     * casts it to whatever the named method produces.
     */
    @Nullable
    Object request(Object player, String method, HashMap<String, Object> params);

    /**
     * Attaches callbacks to a player obtained from newInstance; the player is again passed as an
     * untyped Object.
     */
    void setOnPlayListener(Object player, IOnPlayListener listener);

    /**
     * Player listener
     */
    interface IOnPlayListener extends IRuntimeResponse {
        /**
         * Status codes as plain ints; PLUGIN_LOAD is -1 while the others are non-negative, so a
         * sign check alone separates it.
         */
        int SUCCESS = 0;
        int NET_ERROR = 204;
        int COPY_RIGHT = 80;
        int PLUGIN_LOAD = -1;

        /**
         * 监听播放完成回调
         * @param isComplete 是否完成
         */
        void onVideoComplete(boolean isComplete);

        /**
         * The only callback that carries image data, handing over a Bitmap from the player.
         */
        void onCaptureScreen(Bitmap bitmap);

        /**
         * 播放结束
         */
        void onVideoStop(int type,int code,String msg);

        /**
         * 播放暂停
         */
        void onVideoPause();

        /**
         * 开始书写弹幕
         */
        void onWrittingDanmu();

        /**
         * 广告停止播放
         */
        void onAdStop();

        /**
         * 广告开始播放
         */
        void onAdStart();

        /**
         * 播放开始
         */
        void onVideoStart();

        /**
         * 缓冲状态变换监听回调
         * @param isBufferring 当前是否在缓冲
         */
        void onBufferStateChange(boolean isBufferring);

        /**
         * 播放器状态更新
         * @param state 播放器状态
         */
        void onStatusChanged(int state);
    }
}
