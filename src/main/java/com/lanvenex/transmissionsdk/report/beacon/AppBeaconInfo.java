/*
 * Supplies the app fields of every Beacon report: guid and model read fresh from ClientInfo2 on
 * each call, and a start type fixed at "6".
 */
package com.lanvenex.transmissionsdk.report.beacon;

import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.transmissionsdk.report.beacon.datong.AppInfoProvider;

/**
 * App 相关 Beacon 上报参数
 */
public class AppBeaconInfo implements AppInfoProvider {
    @Override
    public String getGuid() {
        return ClientInfo2.getGuid();
    }

    @Override
    public String getModel() {
        return ClientInfo2.getModel();
    }

    @Override
    public String getStartType() {
        return "6";
    }
}
