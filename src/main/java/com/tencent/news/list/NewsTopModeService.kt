/*
 * Decides whether the news list's top-mode setting is offered and shown. It combines a
 * remote-config or experiment switch, a non-Plus build check, privacy-policy acceptance and the
 * loading state from ListModeApi. isSupported needs the switch and a non-Plus build. canUseTopMode
 * also needs policy acceptance. isVisible further needs recommend to be off. dump logs these
 * values.
 */
package com.tencent.news.list

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.extension.isFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.news.list.api.LocalFeatureApi
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.ClientExpHelper

@Service
class NewsTopModeService : LocalFeatureApi {

    /**
     * Read once on first access and cached for this instance's lifetime, so later remote-config
     * changes are not picked up.
     */
    private val configSwitch by lazy {
        // 远程配置开关或实验开关任一开启即可
        RDConfig.getBoolean("enable_news_top_mode_setting", true) || ClientExpHelper.isEditorSelectionEnabled()
    }

    override fun dump() {
        LogFacade.warnMessage(
            "NewsTopModeService",
            "dump: rdConfig = ${isSupported()}, personalized = ${isPersonalizedEnabled()}, " +
                "recommend = ${getRecommendEnabled()}"
        )
    }

    /**
     * 配置开关开启，且非Plus版本
     */
    override fun isSupported() = isConfigSwitchOn() && !AppEnv.isPlusVersion()

    /**
     * 可使用顶部模式，且推荐开关为关闭状态
     */
    override fun isVisible(): Boolean {
        return canUseTopMode() && getRecommendEnabled().isFalse
    }

    fun canUseTopMode(): Boolean {
        return isPersonalizedEnabled() && isSupported()
    }

    fun isConfigSwitchOn(): Boolean {
        return configSwitch
    }

    fun getRecommendEnabled(): Boolean? {
        // This is null when no ListModeApi service is registered, so callers get a nullable
        // result.
        return Services.get(ListModeApi::class.java)?.isLoadingEnabled()
    }

    fun isPersonalizedEnabled(): Boolean {
        return Services.get(PrivacyService::class.java)?.isPolicyAccepted().isTrue
    }
}
