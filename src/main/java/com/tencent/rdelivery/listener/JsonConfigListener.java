package com.tencent.rdelivery.listener;

import org.json.JSONObject;

/**
 * Description: 远程配置 json 拉取数据成功监听的接口
 */
public interface JsonConfigListener {

    /**
     * 监听拉取成功
     * @param config json 配置内容
     */
    void onJsonReceived(JSONObject config);
}
