/*
 * Defines the event names passed as the type argument of HippyEventBridge.callJsEvent, and each
 * constant's value equals its own name. The annotation has SOURCE retention, so it only marks
 * String parameters for source-level checks and leaves nothing at runtime. Its String fields are
 * implicitly public static final constants.
 */
package com.tencent.news.hippy.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 更新类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UpdateType {
    /**
     * Sent by HippyEventBridge.sendUserInfo with the user info map as JSON.
     */
    String updateUserInfo = "updateUserInfo";
    /**
     * Sent by sendConfigInfo with the ConfigInfoBuilder result as JSON.
     */
    String updateConfigInfo = "updateConfigInfo";
    String appEnterForeground = "appEnterForeground";
    String appEnterBackground = "appEnterBackground";
    String receiveNativePush = "receiveNativePush";
    String updateEditStatus = "updateEditStatus";
    String onAudioSpeedChanged = "onAudioSpeedChanged";
    String onAudioStateChanged = "onAudioStateChanged";
    String onAudioProgressChanged = "onAudioProgressChanged";
    String onAudioChanged = "onAudioChanged";
    /**
     * Sent by notifyOrderState with the cmsid and is_order fields.
     */
    String onOrderStateChanged = "onOrderStateChanged";
    String pageOnOpen = "pageOnOpen";
    String pageOnShow = "pageOnShow";
    String pageOnHide = "pageOnHide";
    String pageOnGone = "pageOnGone";
    String pageOnClose = "pageOnClose";
    String traversePage = "traversePage";
    String pageOnBack = "pageOnBack";
    String apkDownloadStatusChanged = "apkDownloadStatusChanged";
    String videoDownloadStatusChanged = "videoDownloadStatusChanged";
    String isPageShowing = "isPageShowing";
    String pageRefreshStart = "pageRefreshStart";
    String pageRefreshEnd = "pageRefreshEnd";
    String bonBonProgressCallback = "bonBonProgressCallback";
    String wuweiTableUpdate = "wuweiTableUpdate";
    String miniVideoSelection = "miniVideoSelection";
    String maxContentHeight = "maxContentHeight";
    String reloadListPage = "reloadListPage";
    String hippyHasShowContent = "hippyHasShowContent";
    String switchSearchTab = "switchSearchTab";
}
