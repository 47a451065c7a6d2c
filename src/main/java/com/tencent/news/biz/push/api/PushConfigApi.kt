package com.tencent.news.biz.push.api

import com.tencent.news.model.pojo.RemoteConfig
import com.tencent.news.qnrouter.annotation.Api
import org.json.JSONObject

/**
 * 推送配置API接口
 */
@Api
interface PushConfigApi {
    /**
     * 保存远程配置
     * @param remoteConfig 远程配置对象
     */
    fun saveRemoteConfig(remoteConfig: RemoteConfig)

    /**
     * 应用远程配置
     * @param jsonParam JSON参数
     * @param remoteConfig 远程配置对象
     */
    fun applyRemoteConfig(jsonParam: JSONObject?, remoteConfig: RemoteConfig?)
}
