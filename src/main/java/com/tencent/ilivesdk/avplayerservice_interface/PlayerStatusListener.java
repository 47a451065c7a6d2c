package com.tencent.ilivesdk.avplayerservice_interface;

import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface;

/**
 * 播放器状态的监听; 各回调默认不处理, 监听者只覆盖关心的
 */
public interface PlayerStatusListener {

    default void onStart() {
    }

    default void onPlayStart() {
    }

    default void onRenderStart() {
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onStop() {
    }

    default void onRelease() {
    }

    default void onSeek(long position) {
    }

    default void onSeekComplete(long position) {
    }

    /** 当前播放位置与总时长(或缓冲点) */
    default void onProgress(long position, long duration) {
    }

    default void onTime(long time) {
    }

    default void onLoading() {
    }

    default void onBuffering() {
    }

    default void onBufferingUpdate(int percent) {
    }

    default void onPrepared() {
    }

    default void onSurfaceCreated() {
    }

    default void onSizeChanged(int width, int height) {
    }

    /** 流里带的数据(SEI) */
    default void onDataReceived(byte[] data) {
    }

    default void onPlayCompleted() {
    }

    /** 数据已播完(直播流结束) */
    default void onDataPlayCompleted() {
    }

    default void onPlayEnd() {
    }

    default void onRetry() {
    }

    default void onError(int errorCode, String message) {
    }

    default void onStateChanged(int newState) {
    }

    default void onPreload(AVPreloadTaskInterface task) {
    }

    default void onPipChanged(PipWidget pipWidget) {
    }

    default void onDefinitionSwitched() {
    }

    default void onPlayerEvent(PlayerEvent event) {
    }
}
