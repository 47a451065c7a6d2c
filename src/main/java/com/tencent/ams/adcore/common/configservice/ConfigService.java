/*
 * Declares a key-value configuration source whose typed getters return a stored value or the
 * caller's default. refresh takes a version string, and dump exposes the contents as a DOM
 * Document. Change listeners and YingGuangErrorListener callbacks for exception pings and feedback
 * pings are registered through the same service. The interface fixes no threading or call order.
 */
package com.tencent.ams.adcore.common.configservice;

import java.util.ArrayList;

import org.w3c.dom.Document;

public interface ConfigService {
    interface YingGuangErrorListener{
        void onDoExcptionPing(Throwable e, String key);
        void onDoFeedBackPing(String version, int count);
    }
    String getString(String key, String defaultValue);

    long getLong(String key, long defaultValue);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    double getDouble(String key, double defaultValue);

    long getLastUpdateTime();

    ArrayList<String> getStringList(String key);
    /**
     * 刷新配置
     */
    void refresh(String configVersion);

    Document dump();

    /**
     * 版本字符串
     */
    String getVersion();

    /**
     * 添加监听器
     */
    void addListener(ConfigChangeListener listener);

    /**
     * 移除listener
     */
    void removeListener(ConfigChangeListener listener);

    /**
     * 添加Exception Ping和feed back ping的监听
     */
    void addYingGuangErrorListener(YingGuangErrorListener listener);
}
