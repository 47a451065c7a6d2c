/*
 * Builds the GET URL that asks the configuration service for one module's info. It combines the
 * module name with two versions rewritten into a V_ form, the SDK version and the module's current
 * version, and adds the GUID, account and platform values read from SdkInfo and TVKCommParams. The
 * constructor's context argument is not stored.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.tools.baseinfo.SdkInfo;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.MessageFormatter;

/**
 * 构建组件信息请求地址
 */
public final class ModuleInfoUrlBuilder {

    /**
     * 构造函数
     *
     * @param context 应用上下文对象
     */
    public ModuleInfoUrlBuilder(@NonNull Context context) {
    }

    /**
     * 构建组件信息请求地址
     *
     * @param moduleName    组件名称
     * @param curModuleName 当前组件版本号
     * @return 组件信息请求地址
     */
    public String buildRequestUrl(String moduleName, String curModuleName) {
        // Example: an SDK version of V8.1.2 becomes V_8.1.2, and an empty version is replaced by
        // V_0.0.0.0. Every V in the string is rewritten, not only the first.
        String tencentVideoSdkVer = getSdkVersion(); //当前TVK版本号
        if (TextUtils.isEmpty(tencentVideoSdkVer)) {
            tencentVideoSdkVer = "V_0.0.0.0";
        } else {
            tencentVideoSdkVer = getSdkVersion().replace("V", "V_");
        }

        String sdkVer = curModuleName;//当前TVK模块版本号
        if (sdkVer.equalsIgnoreCase("V0.0.0.0")) {
            sdkVer = curModuleName.replace("V", "V_");
        } else {
            sdkVer = "V_" + curModuleName;
        }

        // The account, GUID and platform values are read fresh from the static info classes each
        // time a URL is built.
        return new MessageFormatter()
                .baseUrl("https://module-config.example/getconf")
                .param("cmd", "tecent_video_player")
                .param("name", moduleName)
                .param("ver", tencentVideoSdkVer)
                .param("subver", sdkVer)
                .param("qq", getQq())
                .param("guid", getStaGuid())
                .param("platform", getPlatform()).build();
    }

    /**
     * 获取GUID
     */
    public final String getStaGuid() {
        return TVKCommParams.getStaGuid();
    }

    /**
     * 获取平台id
     */
    public final String getPlatform() {
        return SdkInfo.getPlatform();
    }

    /**
     * 获取QQ号
     */
    public final String getQq() {
        return TVKCommParams.getQQ();
    }

    /**
     * 获取SDK版本
     */
    public final String getSdkVersion() {
        return SdkInfo.getSdkVersion();
    }
}
