/*
 * Registers five handler instances with AbilityRegistry, each under its own literal key, when init
 * is called.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_privacy {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("exitVisitMode", ExitVisitModeHandler())
        AbilityRegistry.register("enterFullNewsMode", EnterFullNewsModeProtocol())
        AbilityRegistry.register("decryptH5Response", DecryptH5ResponseAbility())
        AbilityRegistry.register("reportUserSensitiveInfo", ReportUserSensitiveInfoAbility())
        AbilityRegistry.register("signatureV1Str", SignatureV1StrAbility())
    }
}
