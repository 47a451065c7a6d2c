/*
 * Holds the common report parameters and a TRTCParams object for the report plugin.
 * fillCommonParams fills the common parameters from device info, the SDK version and the package
 * name of the given context. It also sets fixed values for the OS type, module name and module
 * version.
 */
package com.tencent.rtcengine.core.trtc.plugin.report;

import android.content.Context;

import com.tencent.rtcengine.api.RTCEngineManager;
import com.tencent.rtcengine.core.trtc.plugin.report.data.RTCCommonReportParams;
import com.tencent.rtcengine.core.utils.DeviceInfoUtil2;
import com.tencent.trtc.TRTCCloudDef;

import java.util.HashMap;

public class ReportParamsInitializer {
    public RTCCommonReportParams commonParams = new RTCCommonReportParams();

    public TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();

    public ReportParamsInitializer() {
        new HashMap<>();
    }

    public void fillCommonParams(Context context) {
        commonParams.setDeviceId(DeviceInfoUtil2.getDeviceId());
        commonParams.setOsType("android");
        commonParams.setDeviceModel(DeviceInfoUtil2.getDeviceModel());
        commonParams.setSdkVersion(RTCEngineManager.getSDKVersion());
        commonParams.setPackageName(DeviceInfoUtil2.getPackageName(context));
        commonParams.setModuleName("TRTC");
        commonParams.setModuleVersion("1.0.0");
    }
}
