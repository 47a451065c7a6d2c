package com.tencent.ilivesdk.trtcservice.interfaces;

/**
 * 参数工厂类
 */
public interface TRTCGearParamFactory {
    /**
     * 获取默认的参数集
     */
    TRTCGearParam getDefaultGearParam(@TRTCGearParam$TRTCGearScene int scene, String gearDes);

    /**
     * 调整参数集
     */
    TRTCGearParam adjustGearParam(@TRTCGearParam$TRTCGearScene int scene, String gearDes, TRTCGearParam originParam);
}
