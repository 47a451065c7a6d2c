/*
 * Holds the method names that Hippy pages may call through the bridge, as String constants inside
 * an annotation type. As annotation members they are implicitly public static final, and
 * BridgeHandler marks its method-name parameter with @Method. Each value equals its constant's
 * name, and handlers compare an incoming name with equals or a switch, so changing a value changes
 * what JS must send.
 */
package com.tencent.news.hippy.core.bridge;

/** Hippy 桥接方法名 */
public @interface Method {
    /**
     * Also reused by ReportBridge as the event name under which a broadcast is forwarded to the
     * target engines.
     */
    String broadcastMsg = "broadcastMsg";
    /**
     * LocalDataBridge claims this name only when the url host is fetchLocalData and returns false
     * for all other sendRequest calls.
     */
    String sendRequest = "sendRequest";
    String preloadLottie = "preloadLottie";
    String share = "share";
    String showAlert = "showAlert";
    String showToast = "showToast";
    /**
     * ToastLogBridge sends tags f and e to fatal reports and every other tag to a warning log.
     */
    String writeLog = "writeLog";
    String getAppInfo = "getAppInfo";
    String getUserInfo = "getUserInfo";
    String getGuestInfo = "getGuestInfo";
    /**
     * Expects focusIds as a JSON array string of ids.
     */
    String isFocus = "isFocus";
    String isCommentSupported = "isCommentSupported";
    String setCommentSupport = "setCommentSupport";
    String navigationWithItem = "navigationWithItem";
    String navigateWithComment = "navigateWithComment";
    String gotoSysPushSettingPage = "gotoSysPushSettingPage";
    String isAllPushClose = "isAllPushClose";
    String navigateToUserPage = "navigateToUserPage";
    String navigateToTopicPage = "navigateToTopicPage";
    String openMiniProgram = "openMiniProgram";
    String openUrl = "openUrl";
    String showActionMenu = "showActionMenu";
    String showMedal = "showMedal";
    String showMedalView = "showMedalView";
    String setGestureQuit = "setGestureQuit";
    String setShareArticleInfo = "setShareArticleInfo";
    String adReport = "adReport";
    String setStatusBarColor = "setStatusBarColor";
    /**
     * isAppInstalled and downloadApp are served by AppInstallBridge.
     */
    String isAppInstalled = "isAppInstalled";
    String downloadApp = "downloadApp";
    String enableLocalPush = "enableLocalPush";
    String getRemoteConfig = "getRemoteConfig";
    String writeComment = "writeComment";
    String getConfigInfo = "getConfigInfo";
    String getNativeData = "getNativeData";
    String setNativeData = "setNativeData";
    String reportToBeacon = "reportToBeacon";
    String getNativeMutualData = "getNativeMutualData";
    String setNativeMutualData = "setNativeMutualData";
    //预加载模块
    String preloadModule = "preloadModule";
    String unloadModule = "unloadModule";
    /**
     * Matched against a sendRequest url's host; it is not used as a method name.
     */
    String fetchLocalData = "fetchLocalData";
    //导航到用户音频播放历史页
    String navigateToAudioHistoryPage = "navigateToAudioHistoryPage";
    String reportCellExposure = "reportCellExposure";
    String reLogin = "reLogin";
    String isEnableSuidFocusRelationship = "isEnableSuidFocusRelationship";
    String getABTestInfo = "getABTestInfo";
    /**
     * Its ids argument is a JSON array string, not a list.
     */
    String getAudioAlbumNum = "getAudioAlbumNum";
    String getAdInfo = "getAdInfo";
    String getNumOfLines = "getNumOfLines";

    String createMaskShortcut = "createMaskShortcut";
    String refreshWxAccessToken = "refreshWxAccessToken";

    String getColumnIsPurchased = "getColumnIsPurchased";

    /**
     * Accepted by ReportBridge, whose handler for it has an empty body.
     */
    String reportDuration = "reportDuration";
    String previewDetailImage = "previewDetailImage";

    String sendRequestSpeed = "sendRequestSpeed";

    // Login
    String login = "login";
    String logout = "logout";

    // 搜索历史
    String appendSearchHistory = "appendSearchHistory";
    String clearSearchHistory = "clearSearchHistory";
    String delSearchHistory = "delSearchHistory";
    String getSearchHistory = "getSearchHistory";

    String showCoinRechargePanel = "showCoinRechargePanel";  // 展示充钻面板
    String showCpRechargePanel = "showCpRechargePanel";      // 展示充值CP面板
    String getColumnReadHistory = "getColumnReadHistory";    // 查询阅读历史

    String closePage = "closePage";

    String isNotificationEnabled = "isNotificationEnabled";

    // 数据上报到BOSS
    String reportToBoss = "reportToBoss";

    String dismissShareDialog = "dismissShareDialog";
    String adClick = "adClick";
    String deleteFavoriteItems = "deleteFavoriteItems";
    String gotoPushSwitchSettingPage = "gotoPushSwitchSettingPage";
    String getVideoStatus = "getVideoStatus";
    String handleCurDownloadGame = "handleCurDownloadGame";
    String hideKeyboard = "hideKeyboard";
}
