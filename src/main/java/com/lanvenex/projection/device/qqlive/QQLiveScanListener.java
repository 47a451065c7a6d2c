package com.lanvenex.projection.device.qqlive;

import com.lanvenex.projection.common.entity.DeviceWrapper;

import java.util.List;

/**
 * 设备扫描监听器
 * 主要是内网扫描
 */
public interface QQLiveScanListener {
    /**
     * 开始扫描设备
     *
     * @param type @see QQLiveScanType
     */
    void onScanStart(QQLiveScanType type);

    /**
     * 发现设备通知本次扫描发现的所有设备
     *
     * @param type @see QQLiveScanType
     * @param devices 扫描到的设备列表
     */
    void onDevicesFound(QQLiveScanType type, List<DeviceWrapper> devices);

    /**
     * 停止扫描
     *
     * @param type @see QQLiveScanType
     */
    void onScanStop(QQLiveScanType type);

    /**
     * 完成扫描通知
     *
     * @param type @see QQLiveScanType
     */
    void onScanEnd(QQLiveScanType type);

    /**
     * 设备扫描错误
     *
     * @param type      @see QQLiveScanType
     * @param errorCode 错误码
     */
    void onScanError(QQLiveScanType type,int errorCode);


    /**
     * 设备丢失
     *
     * @param type    @see QQLiveScanType
     * @param devices 丢失的设备列表
     */
    void onDevicesLost(QQLiveScanType type, List<DeviceWrapper> devices);
}
