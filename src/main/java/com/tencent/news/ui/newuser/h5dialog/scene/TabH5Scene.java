/*
 * Controls H5 dialogs aimed at a bottom tab. H5SceneDispatcher stores the tab in currentTab
 * through setCurrentTab, and ChannelH5Scene also reads it to build its channel position.
 * requestTabDialog matches the config on type "tab" with the tab id it was given. popTabDialog
 * then checks, in order, verify, the tab match and the MainActivityHost host type before popping.
 */
package com.tencent.news.ui.newuser.h5dialog.scene;

import android.content.Context;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;

import rx.functions.Action1;

/**
 * tab下带tab参数的弹窗展示和关闭
 *
 */
public class TabH5Scene {

    /**
     * Empty until the first tab change.
     */
    public static String currentTab = "";

    public static void showTabDialog(Context context, String tabId, H5DialogConfig.DialogProperties dialogProperties) {
        popTabDialog(context, tabId, dialogProperties);
    }

    /**
     * A re-check compares against the stored currentTab, not the tab the dialog was requested for.
     */
    public static boolean canPopOnTab(Context context, H5DialogConfig.DialogProperties dialogProperties) {
        if (!dialogProperties.verify()) {
            return false;
        }
        return isTabAllowed(context, currentTab, dialogProperties);
    }

    /**
     * Never allows a pop on the video page; otherwise the normalized tab must equal the location
     * tab exactly. Example: "news_recommend_main" becomes "news_recommend" and matches a target of
     * "news_recommend".
     */
    public static boolean isTabAllowed(Context context,
                                       String tabId,
                                       H5DialogConfig.DialogProperties dialogProperties) {
        // 在kk视频页面不校验tab，直接不弹
        if (PageH5Scene.isInKkVideoPage(context)) {
            return false;
        }

        String targetString = dialogProperties.safeGetLocationTab();
        tabId = normalizeTabId(tabId);
        if (targetString.equals(tabId)) {
            return true;
        }
        H5DialogManager2.logInfo("Wrong tab, target tab: " + targetString + ", current tab is: " + tabId);
        return false;
    }

    public static void requestTabDialog(final Context context, final String tabId) {
        // Unlike the channel scene, the context itself must be a BaseActivity; the activity behind
        // it is not resolved.
        if (!(context instanceof BaseActivity)) {
            H5DialogManager2.logError("Dialog pop failed. Context is not BaseActivity");
            return;
        }
        // 加载弹窗配置，获取tab弹窗配置信息
        H5DialogManager.getInstance()
                .loadConfig((com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>) context, new Action1() {
                    @Override
                    public void call(Object o) {
                        onDialogConfigReceived((H5DialogConfig) o);
                    }

                    public void onDialogConfigReceived(H5DialogConfig config) {
                        // The position is the tabId captured when the request was made, not
                        // currentTab at the time of the callback.
                        H5DialogConfig.Location location = new H5DialogConfig.Location();
                        location.type = "tab";
                        location.position = tabId;
                        H5DialogConfig.DialogProperties dialogProperties = config.getMatchedProperties(location);
                        if (dialogProperties == null) {
                            H5DialogManager2.logInfo("Dialog pop failed. Cannot get DialogProperties.");
                            return;
                        }
                        TabH5Scene.showTabDialog(context, tabId, dialogProperties);
                    }
                });
    }


    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }

    /**
     * Maps only the one alias; every other id, including null, is returned unchanged.
     */
    public static String normalizeTabId(String tabId) {
        if ("news_recommend_main".equals(tabId)) {
            tabId = "news_recommend";
        }
        return tabId;
    }

    public static void popTabDialog(Context context, String tabId, H5DialogConfig.DialogProperties dialogProperties) {
        if (context == null) {
            // A null context is replaced by the current activity, so the host check below looks at
            // whatever activity is in front.
            context = ActivityMonitor.getCurrentActivity();
        }
        if (!dialogProperties.verify()) {
            H5DialogManager2.logError("Dialog pop failed. DialogProperties cannot verified.");
            return;
        }
        if (!isTabAllowed(context, tabId, dialogProperties)) {
            return;
        }
        if (!(context instanceof MainActivityHost)) {
            H5DialogManager2.logError("Dialog pop failed. Not a correct activity: " + context);
            return;
        }
        H5DialogManager2.getInstance().popDialog(context, dialogProperties);
    }

}
