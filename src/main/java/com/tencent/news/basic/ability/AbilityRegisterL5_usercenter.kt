/*
 * Registers sixteen user-center handlers with AbilityRegistry, covering login state, user and
 * guest info, and navigation entries. Each call builds a new instance and binds it to a literal
 * key; calling init again builds and registers a fresh set.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL5_usercenter {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("enableLogin", EnableLoginAbility())
        AbilityRegistry.register("getGuestInfo", GetGuestInfoAbility())
        AbilityRegistry.register("getUserInfo", GetUserInfoAbility())
        AbilityRegistry.register("previousLoginUserInfo", PreviousLoginUserInfoProtocol())
        AbilityRegistry.register("login", LoginAbility())
        AbilityRegistry.register("logout", LogoutAbility())
        // These five navigation keys map one-to-one onto classes named after them, without an
        // Ability or Protocol suffix.
        AbilityRegistry.register("navigateToMyFans", NavigateToMyFans())
        AbilityRegistry.register("navigateToMyFavor", NavigateToMyFavor())
        AbilityRegistry.register("navigateToMyMedal", NavigateToMyMedal())
        AbilityRegistry.register("navigateToMyPublish", NavigateToMyPublish())
        AbilityRegistry.register("navigateToUserCenter", NavigateToUserCenter())
        AbilityRegistry.register("isPublishForbidden", IsPublishForbiddenAbility())
        // quickLogin, reLogin and login are three distinct handlers registered under separate
        // keys, not one handler with modes.
        AbilityRegistry.register("quickLogin", QuickLoginAbility())
        AbilityRegistry.register("reLogin", ReLoginAbility())
        AbilityRegistry.register("refreshWxAccessToken", RefreshWxAccessTokenAbility())
        AbilityRegistry.register("showPrivacyDialog", ShowPrivacyDialogAbility())
    }
}
