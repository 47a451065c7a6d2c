package com.tencent.qqlive.tvkplayer.view.api;

import android.view.Surface;

/**
 * Video Surface 容器
 */
public interface VideoSurfaceHost {

    /**
     * 当前 Surface 是否可用
     * @return 是否可用
     */
    boolean isSurfaceReady();

    /**
     * 添加 Surface 状态监听器
     * @param sc Surface状态监听
     */
    void addVideoSurfaceCallBack(SurfaceCallback sc);

    /**
     * 移除 Surface 状态监听器
     * @param sc Surface状态监听
     */
    void removeVideoSurfaceCallBack(SurfaceCallback sc);

    /**
     * 获取用户最终渲染的Surface
     *
     * @return Surface 实例对象
     */
    Surface getRenderSurface();


    /**
     * 设置 Surface 固定尺寸
     * @param width  surface 宽度
     * @param height surface 高度
     */
    void setFixedSize(int width, int height);

    /**
     * Surface回调监听
     */
    interface SurfaceCallback {

        /**
         * 在surface创建时被调用
         *
         * @param surfaceManager Surface管理器句柄
         * @param surface        创建的Surface
         */
        void onSurfaceCreated(VideoSurfaceHost surfaceManager, Surface surface);

        /**
         * 在surface销毁时被调用
         *
         * @param surfaceManager Surface管理器句柄
         * @param surface        销毁的Surface
         */
        void onSurfaceDestroyed(VideoSurfaceHost surfaceManager, Surface surface);

        /**
         * surface尺寸发生变化的时候被调用, 用户可以在此处更新surface显示尺寸
         *
         * @param surfaceManager Surface管理器句柄
         * @param surface        尺寸发生变更的Surface
         */
        void onSurfaceChanged(VideoSurfaceHost surfaceManager, Surface surface);
    }

}
