/*
 * Registers three settings abilities, encryptAiseeUrlParams, setAppConfig and
 * uploadLogForAiSeeById, each with a newly built handler.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_biz_setting {

    @JvmStatic
    fun init() {
        AbilityRegistry.register("encryptAiseeUrlParams", EncryptAiseeUrlParamsAbility())
        AbilityRegistry.register("setAppConfig", SetAppConfigProtocol())
        AbilityRegistry.register("uploadLogForAiSeeById", UploadLogForAiSeeHandler())
    }
}
