package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface AppInfoProvider {
    /**
     * 获取应用 ID
     *
     * @return 应用 ID
     */
    @Nullable
    String getAppId();

    /**
     * 获取 SDK 版本号
     *
     * @return SDK 版本号
     */
    int getSdkVersion();

    /**
     * 获取应用版本号
     *
     * @return 应用版本号
     */
    int getAppVersionCode();

    /**
     * 判断是否处于调试模式
     *
     * @return true 表示调试模式，false 表示非调试模式
     */
    boolean isDebugMode();

    /**
     * 判断是否处于海外模式
     *
     * @return true 表示海外模式，false 表示国内模式
     */
    boolean isOverseas();

    /**
     * 获取 QIMEI
     *
     * @return QIMEI 字符串
     */
    @Nullable
    String getQimei();

    /**
     * Has no javadoc; the contract of the other getters, such as getQimei, is unclear when this
     * returns false.
     */
    boolean isAvailable();
}
