/*
 * Registers the app's basic abilities with AbilityRegistry, in alphabetical order of their string
 * names, each paired with a newly built handler.
 */
package com.tencent.news.basic.ability

object AbilityRegisterL3_app_basic_ability {

    @JvmStatic
    fun init() {
        AbilityRegistry.register("broadcastEvent", BroadcastEventProtocol())
        AbilityRegistry.register("checkLocationAuthority", CheckLocationAuthorityProtocol())
        // getTmpObj, setTmpObj and removeTmpObj are three separate names, each with its own
        // handler object.
        AbilityRegistry.register("getTmpObj", GetTmpObjAbility())
        AbilityRegistry.register("hasLocalFavorData", HasLocalFavorDataAbility())
        AbilityRegistry.register("hideKeyboard", HideKeyboardAbility())
        // The registered string is navigateToNewMyFocus, which is not derived from the class name
        // NavigateToMyFocusAbility, so renaming one does not rename the other.
        AbilityRegistry.register("navigateToNewMyFocus", NavigateToMyFocusAbility())
        AbilityRegistry.register("navigateToTopicPage", NavigateToTopicPageAbility())
        AbilityRegistry.register("navigateToUserPage", NavigateToUserPageHandler())
        AbilityRegistry.register("navigateWithComment", NavigateWithCommentHandler())
        AbilityRegistry.register("navigateWithRouter", NavigateWithRouterProtocol())
        AbilityRegistry.register("openApp", OpenAppProtocol())
        AbilityRegistry.register("openMiniProgram", OpenMiniProgramProtocol())
        AbilityRegistry.register("openUrl", OpenUrlProtocol())
        AbilityRegistry.register("previewDetailImage", PreviewDetailImageAbility())
        AbilityRegistry.register("queryPlayTime", QueryPlayTimeAbility())
        AbilityRegistry.register("removeTmpObj", RemoveTmpObjAbility())
        // The three reporting names, reportToAtta, reportToBeacon and reportToDatong, each get a
        // separate handler.
        AbilityRegistry.register("reportToAtta", ReportToAttaAbility())
        AbilityRegistry.register("reportToBeacon", ReportToBeaconAbility())
        AbilityRegistry.register("reportToDatong", ReportToDatongAbility())
        AbilityRegistry.register("setGestureQuit", SetGestureQuitProtocol())
        AbilityRegistry.register("setStatusBarColor", SetStatusBarColorProtocol())
        AbilityRegistry.register("setTmpObj", SetTmpObjProtocol())
        AbilityRegistry.register("syncHistoryToServer", SyncHistoryToServerAbility())
        AbilityRegistry.register("syncLocalFavorData", SyncLocalFavorDataAbility())
    }
}
