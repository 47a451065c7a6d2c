/*
 * Entry points that react to channel, tab, page and full-screen changes by closing H5 dialogs that
 * no longer fit and requesting new ones. Each change handler first stores the new state in the
 * scene class, then re-checks every non-blocking dialog, then loads the config for the new scene.
 * The store must come first, because the re-check reads ChannelH5Scene.currentChannelKey and
 * TabH5Scene.currentTab. dismissIfNotMatched sends each dialog to the check of its scene, based on
 * its location type. closeDialogsOnBack and shouldShowDialog serve back-key handling and pre-show
 * checks.
 */
package com.tencent.news.ui.newuser.h5dialog.scene;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.NonBlockDialogs;
import com.tencent.news.ui.newuser.h5dialog.scene.nonblock.SceneCreator;
import com.tencent.news.ui.newuser.h5dialog.view.AbsH5Dialog;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.utils.text.StringUtil;

/**
 * 处理具体场景下的弹窗展示和关闭
 *
 */
public class H5SceneDispatcher {

    /**
     * 频道变化时，优先检查尝试弹出业务方已经显示的弹窗
     * @param context context
     * @param channelModel channelModel
     */
    public static void onChannelChange(final Context context, IChannelModel channelModel) {
        // A null model, or one with an empty key, is ignored without changing the stored channel.
        if (channelModel == null) {
            return;
        }
        H5DialogManager2.logInfo("onChannelChange：" + channelModel.toString());
        if (StringUtil.isEmpty(channelModel.getChannelKey())) {
            return;
        }
        // 设置当前频道
        ChannelH5Scene.setCurrentChannel(channelModel);
        // 检查-超出位置关闭
        checkAllDialogs(context);
        // 加载弹窗配置，获取频道弹窗配置信息
        ChannelH5Scene.requestChannelDialog(context);
    }

    /**
     * Tab切换时，优先检查尝试弹出业务方已经显示的弹窗
     * @param context context
     * @param currentTab currentTab
     */
    public static void onTabChange(final Context context, String currentTab) {
        H5DialogManager2.logInfo("onTabChange：" + currentTab);
        // An empty tab is ignored and the stored tab keeps its old value.
        if (StringUtil.isEmpty(currentTab)) {
            return;
        }
        // 设置当前tab然后检查
        TabH5Scene.setCurrentTab(currentTab);
        // 检查-超出位置关闭
        checkAllDialogs(context);
        // 加载弹窗配置，获取tab弹窗配置信息
        TabH5Scene.requestTabDialog(context, currentTab);
    }

    /**
     * 页面变化时，优先检查已经弹出的弹窗
     * @param activity activity
     */
    public static void onPageEnter(Activity activity) {
        H5DialogManager2.logInfo("onPageEnter：" + activity);
        // 检查-超出位置关闭
        checkAllDialogs(activity);
        // 加载弹窗配置，获取page弹窗配置信息
        PageH5Scene.requestPageDialog(activity);
    }

    /**
     * 视频全屏切换
     * @param context context
     */
    public static void checkBottomVideoFullScreen(Context context) {
        H5DialogManager2.logInfo("checkBottomAsVideoFullScreen");
        checkAllDialogs(context);
    }

    /**
     * 检查当前所有非阻塞弹窗，场景不符合时关闭
     * @param context context
     */
    public static void checkAllDialogs(Context context) {
        // With a null context nothing is checked.
        if (context == null) {
            return;
        }
        // Each creator returns the dialog of its scene for this context, or null when none exists,
        // and only existing dialogs are checked.
        for (SceneCreator creator : NonBlockDialogs.ALL_SCENES) {
            H5Dialog dialog = creator.createDialog(context);
            if (dialog != null) {
                dismissIfNotMatched(context, dialog);
            }
        }
    }

    /**
     * 检查当前场景中的h5弹窗，当场景不符合时，dialog关闭；当完全没有拉取配置时，dialog关闭
     * @param context 从哪边检查
     * @param dialog 当前场景中的h5弹窗
     */
    public static void dismissIfNotMatched(Context context, H5Dialog dialog) {
        // Dismisses in this order: no config loaded yet, properties missing or not in the config,
        // no location, then a failed check for the dialog's scene. Unknown location types are left
        // showing.
        H5DialogConfig config = H5DialogManager.getInstance().getConfig();
        if (config == null) {
            H5DialogManager2.logInfo("No dialog config receive yet. dismiss current showing.");
            dialog.dismiss();
            return;
        }

        H5DialogConfig.DialogProperties dialogProperties = dialog.getProperties();
        if (dialogProperties == null || !config.has(dialogProperties)) {
            H5DialogManager2.logInfo(dialog.getDialogType() + " is not ever included in dialog config, dismissed.");
            dialog.dismiss();
            return;
        }

        if (dialogProperties.getLocation() == null) {
            H5DialogManager2.logInfo(dialog.getDialogType() + " do not have a valid location config, dismissed.");
            dialog.dismiss();
            return;
        }

        String type = dialogProperties.getLocation().type;
        if ("page".equals(type)) {
            // Page checks need an Activity; with another kind of context a page dialog is kept.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!PageH5Scene.canPopOnPage(activity, dialogProperties)) {
                    H5DialogManager2.logInfo(dialog.getDialogType() + " Dialog dismissed for page changed.");
                    dialog.dismiss();
                }
            }
        } else if ("tab".equals(type)) {
            if (!TabH5Scene.canPopOnTab(context, dialogProperties)) {
                H5DialogManager2.logInfo(dialog.getDialogType() + " Dialog dismissed for tab changed.");
                dialog.dismiss();
            }
        } else if ("channel".equals(type)) {
            if (!ChannelH5Scene.canPopOnChannel(context, dialogProperties)) {
                H5DialogManager2.logInfo(dialog.getDialogType() + " Dialog dismissed for channel changed.");
                dialog.dismiss();
            }
        }
    }


    /**
     * 当某个弹窗依附于系统 back 时消失
     */
    public static boolean closeDialogsOnBack(Activity activity, int keyCode) {
        // Only the back key is handled; returns true when at least one full-screen scene dialog
        // was closed, so the caller can consume the key event.
        if (KeyEvent.KEYCODE_BACK  != keyCode) {
            return false;
        }
        boolean hasClosedWindow = false;
        if (null != activity && activity.getWindow() != null) {
            for (SceneCreator creator : NonBlockDialogs.FULLSCREEN_SCENES) {
                H5Dialog dialog = creator.createDialog(activity);
                // The instanceof test is also false for a null dialog, so scenes with nothing
                // showing are skipped.
                if (dialog instanceof AbsH5Dialog) {
                    ((AbsH5Dialog) dialog).closeDialog();
                    hasClosedWindow = true;
                }
            }
        }
        return hasClosedWindow;
    }

    public static boolean shouldShowDialog(Context context, @NonNull H5DialogConfig.DialogProperties dialogProperties) {
        // Falls back to the activity ActivityMonitor reports when the context is not an Activity.
        Activity activity = ActivityMonitor.getCurrentActivity();
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }
        // Any one scene passing is enough; the tab check gets the original context, while the page
        // and channel checks get the resolved activity.
        return PageH5Scene.canPopOnPage(activity, dialogProperties)
                || TabH5Scene.canPopOnTab(context, dialogProperties)
                || ChannelH5Scene.canPopOnChannel(activity, dialogProperties);
    }

}
