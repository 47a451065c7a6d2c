package com.lanvenex.projection.common.inter;

import androidx.annotation.NonNull;

import com.lanvenex.projection.common.entity.DeviceWrapper;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.manager.PlayerEventListener;
import com.lanvenex.transmissionsdk.utils.TransportType;

/**
 * Connection lifecycle and playback control for one projection device; connect takes a device that
 * canConnect should accept first.
 */
public interface PlayerController {
    /**
     * 设置回调
     *
     * @param callback PlayerEventListener
     */
    void setProjectionCallback(PlayerEventListener callback);

    /**
     * 设置请求响应回调
     *
     * @param cb DeviceRequestCallback
     */
    void setRequestCallback(DeviceRequestCallback cb);

    /**
     * 设置设备连接状态回调
     *
     * @param listener DeviceListener
     */
    void setDeviceListener(DeviceListener listener);


    /**
     * 检测设备是否可以连接
     *
     * @param deviceWrapper DeviceWrapper
     * @return true or false
     */
    boolean canConnect(@NonNull DeviceWrapper deviceWrapper);


    /**
     * 连接设备
     *
     * @param deviceWrapper DeviceWrapper
     */
    void connect(@NonNull DeviceWrapper deviceWrapper);

    /**
     * 获取投屏设备连接协议
     *
     * @return TransportType
     */
    TransportType getTransportType();

    /**
     * 断开设备连接
     */
    void disconnect();

    /**
     * 释放资源
     */
    void release();

    /**
     * 设备是否已连接
     *
     * @return true or false
     */
    boolean isConnected();

    /**
     * 准备
     */
    void prepare();

    /**
     * 开始投放
     *
     * @param videoInfo TsVideoInfo
     */
    void play(@NonNull TsVideoInfo videoInfo);

    /**
     * 暂停
     */
    void pause();

    /**
     * 继续
     */
    void resume();

    /**
     * 跳转到指定位置
     *
     * @param position 位置
     */
    void seekTo(int position);

    /**
     * 停止
     */
    void stop();
}
