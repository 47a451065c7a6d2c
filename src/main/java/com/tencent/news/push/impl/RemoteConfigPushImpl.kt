/*
 * Implements the push config API by passing remote config on to PushMainProcConfigHandler:
 * applyRemoteConfig parses the old JSON together with the new config, and saveRemoteConfig hands
 * the new config over for handling.
 */
package com.tencent.news.push.impl

import com.tencent.news.biz.push.api.PushConfigApi
import com.tencent.news.model.pojo.RemoteConfig
import com.tencent.news.push.mainproc.PushMainProcConfigHandler
import com.tencent.news.qnrouter.annotation.Service
import org.json.JSONObject

/**
 * 远程配置相关实现
 */
@Service
class RemoteConfigPushImpl: PushConfigApi {
    override fun applyRemoteConfig(oldConfigJson: JSONObject?, newConfig: RemoteConfig?) {
        PushMainProcConfigHandler.parseMainProcessConfig(oldConfigJson, newConfig)
    }

    override fun saveRemoteConfig(newConfig: RemoteConfig) {
        PushMainProcConfigHandler.handleRemoteConfig(newConfig)
    }
}
