/*
 * Declares a config component. It is set up with a ConfigServiceContext through init and then
 * reads delivered configuration by key as JSON, string or int, falling back to caller-supplied
 * defaults.
 */
package com.tencent.ilivesdk.liveconfigservice_interface;

import com.tencent.falco.base.libapi.Component2;

import org.json.JSONObject;

public interface LiveConfigServiceInterface extends Component2 {

    /* 初始化 ConfigService*/
    void init(ConfigServiceContext serviceContext);

    /* 删除下发配置中的某个key */
    void removeKey(String key);

    /* 根据KEY，获取对应的配置信息*/
    JSONObject getJson(String key);

    /* 根据某个key，获取对应key的值 */
    String getString(String key, String defaultValue);

    /* 根据某个key，获取对应key的值 */
    int getInt(String key, int defaultValue);

    /* 根据section和key，获取对应key的值 */
    int getIntForSection(String section, String key, int defaultValue);
}
