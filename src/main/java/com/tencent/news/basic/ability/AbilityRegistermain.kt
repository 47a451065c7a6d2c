/*
 * Registers the general-purpose set of handlers with AbilityRegistry, forty-seven of them, each as
 * a freshly constructed instance bound to a literal string key. Unlike the other registration
 * objects, its name carries no module suffix. The calls run in the order listed, once per init
 * call, and calling init again constructs and registers a new set of instances.
 */
package com.tencent.news.basic.ability

object AbilityRegistermain {
    @JvmStatic
    fun init() {
        AbilityRegistry.register("changeCityChannel", ChangeCityChannelProtocol())
        AbilityRegistry.register("syncChannelSubList", SyncChannelSubListProtocol())
        AbilityRegistry.register("chooseMedia", ChooseMediaProtocol())
        AbilityRegistry.register("chooseVideoCover", ChooseVideoCoverAbility())
        AbilityRegistry.register("copy", CopyAbility())
        AbilityRegistry.register("createMaskShortcut", CreateMaskShortcutAbility())
        AbilityRegistry.register("deleteListItem", DeleteListItemAbility())
        AbilityRegistry.register("dismissShareDialog", DismissShareDialogAbility())
        AbilityRegistry.register("downloadApp", DownloadAppAbility())
        AbilityRegistry.register("downloadMedia", DownloadMediaAbility())
        AbilityRegistry.register("editVideo", EditVideoAbility())
        AbilityRegistry.register("enableShare", EnableShareAbility())
        // The key getExp is bound to GetExpHandler; keys in this list follow no fixed pattern
        // relative to class names, so trace a caller by its key rather than by the class.
        AbilityRegistry.register("getExp", GetExpHandler())
        AbilityRegistry.register("fillNickName", FillNickNameAbility())
        AbilityRegistry.register("follow", FollowProtocol())
        AbilityRegistry.register("getABTestInfo", GetAbTestInfoProtocol())
        AbilityRegistry.register("getAppInfo", GetAppInfoProtocol())
        AbilityRegistry.register("getAudioAlbumNum", GetAudioAlbumNumProtocol())
        AbilityRegistry.register("getConfigInfo", GetConfigInfoProtocol())
        AbilityRegistry.register("getDeviceInfo", GetDeviceInfoAbility())
        AbilityRegistry.register("getPubTime", GetPubTimeAbility())
        AbilityRegistry.register("getRemoteConfig", GetRemoteConfig())
        // getSkinConfig and the following getSkinResPath drop the get prefix in their class names,
        // SkinConfigAbility and SkinResPathAbility.
        AbilityRegistry.register("getSkinConfig", SkinConfigAbility())
        AbilityRegistry.register("getSkinResPath", SkinResPathAbility())
        AbilityRegistry.register("getVideoStatus", GetVideoStatusAbility())
        AbilityRegistry.register("getVipIcon", GetVipIconAbility())
        AbilityRegistry.register("isAppInstalled", IsAppInstalledHandler())
        // The key isEnableSuidFocusRelationship is bound to EnableSuidFocusHandler, whose name
        // omits both the is prefix and the word Relationship.
        AbilityRegistry.register("isEnableSuidFocusRelationship", EnableSuidFocusHandler())
        // isFocus and the following isFollow are separate keys backed by different classes,
        // FocusStateProtocol and IsFollowProtocol.
        AbilityRegistry.register("isFocus", FocusStateProtocol())
        AbilityRegistry.register("isFollow", IsFollowProtocol())
        AbilityRegistry.register("getDtItemParams", GetDtItemParamsProtocol())
        // multiFollow uses MultiFollowAbility, a different class from the MultiFollowNewTagAbility
        // registered as subscribeTags in the tag module.
        AbilityRegistry.register("multiFollow", MultiFollowAbility())
        AbilityRegistry.register("navigateOrPreviewChannel", NavigateOrPreviewChannelAbility())
        AbilityRegistry.register("openWebViewWithType", OpenWebViewWithTypeProtocol())
        AbilityRegistry.register("webCellConfirm", WebCellConfirmAbility())
        AbilityRegistry.register("previewVideo", PreviewVideoAbility())
        AbilityRegistry.register("sendRequest", SendRequestAbility())
        // setShareArticleInfo is served by ShareArticleInfoProtocol, whose name lacks the set
        // prefix, while the plain share key uses ShareProtocol.
        AbilityRegistry.register("setShareArticleInfo", ShareArticleInfoProtocol())
        AbilityRegistry.register("share", ShareProtocol())
        AbilityRegistry.register("shareAvatarFrame", ShareAvatarFrameAbility())
        AbilityRegistry.register("getShiplyConfig", GetShiplyConfigAbility())
        AbilityRegistry.register("showActionMenu", ShowActionMenuAbility())
        // The key showCitySelector maps to CitySelectorAbility, whose name has no show prefix.
        AbilityRegistry.register("showCitySelector", CitySelectorAbility())
        AbilityRegistry.register("showPopupDialog", ShowPopupDialogAbility())
        AbilityRegistry.register("showTipsDialog", ShowTipsDialogAbility())
        AbilityRegistry.register("unfollow", UnfollowAbility())
        // The key getWuWeiConfig maps to WuWeiConfigAbility, again without the get prefix.
        AbilityRegistry.register("getWuWeiConfig", WuWeiConfigAbility())
    }
}
