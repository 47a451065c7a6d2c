/*
 * Reads the int config key is_enable_projection_beacon, default 0; any nonzero value turns
 * projection Beacon reporting on.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.icsdk.common.config.CommonConfig2;

/**
 * 投屏 beacon 上报配置
 */
public class ProjectionBeaconConfig {
    /**
     * 判断投屏 beacon 上报是否开启
     */
    public static boolean isProjectionBeaconEnabled() {
        return CommonConfig2.getInt("is_enable_projection_beacon", 0) != 0;
    }
}
