package com.lanvenex.transmissionsdk.report.beacon.datong;

/**
 * App 相关 Beacon 参数（提供者）
 */
public interface AppInfoProvider {
    /**
     * 获取 guid
     */
    String getGuid();

    /**
     * 获取 model
     */
    String getModel();

    /**
     * 获取 start_type
     */
    String getStartType();
}
