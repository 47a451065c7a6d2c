/*
 * Sorts the current screen into the page names "NewsDetail", "KkVideo" or "none", and uses that
 * name to decide whether page-targeted H5 dialogs may pop. requestPageDialog loads the config,
 * matches it on type "page" with the current page name, and passes the result to popPageDialog,
 * which checks it again with canPopOnPage. The tab and channel scenes also call getPageName,
 * through isInKkVideoPage, to keep their dialogs off the video page.
 */
package com.tencent.news.ui.newuser.h5dialog.scene;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.news.config.ChannelTypeChecks;
import com.tencent.news.kkvideo.view.VideoPageHost;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.NewsDetailProvider;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager;
import com.tencent.news.ui.newuser.h5dialog.H5DialogManager2;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.detail.VideoDetailMarker;

import rx.functions.Action1;

/**
 * 各个页面中显示弹窗的具体策略
 *
 */
public class PageH5Scene {

    public static void showPageDialog(Activity activity, H5DialogConfig.DialogProperties dialogProperties) {
        popPageDialog(activity, dialogProperties);
    }

    /**
     * The properties must pass verify and have a location; type "no_limit" allows any page, and
     * otherwise the current page must equal the target page.
     */
    public static boolean canPopOnPage(@NonNull Activity activity, @NonNull H5DialogConfig.DialogProperties dialogProperties) {
        if (!dialogProperties.verify()) {
            return false;
        }
        H5DialogConfig.Location location = dialogProperties.getLocation();
        if (location == null) {
            return false;
        }
        if ("no_limit".equals(location.type)) {
            return true;
        }
        // Rejects any target that is a suffix of "none", including "none" itself, the name
        // getPageName gives to unclassified screens.
        if ("none".endsWith(location.getTargetPage())) {
            return false;
        }

        return isPageAllowed(activity, dialogProperties.getLocation().getTargetPage());
    }

    /**
     * Example: current page "NewsDetail" and target "NewsDetail" give true, while a target of
     * "KkVideo" gives false.
     */
    public static boolean isPageAllowed(@NonNull Activity activity, String targetPage) {
        String currentPageStatus = getPageName(activity);
        return StringUtil.isEqualNonEmpty(currentPageStatus, targetPage);
    }

    /**
     * No activity gives "none"; a detail-page activity is checked first, so it is "NewsDetail"
     * even when it also hosts video.
     */
    public static String getPageName(@NonNull Context context) {
        Activity activity = ViewUtils.findActivity(context);
        if (activity == null) {
            return "none";
        }
        if (activity instanceof NewsDetailProvider) {
            return "NewsDetail";
        }
        boolean ret;
        VideoPageHost videoPageHost;
        // Counts as "KkVideo" when the video host view exists, has an accepted page type and sits
        // in a fragment that is showing, or whenever the activity is a VideoDetailMarker.
        videoPageHost = (VideoPageHost) activity.findViewById(ResIds.video_page_host);
        ret = videoPageHost != null && (
                ChannelTypeChecks.isCommonChannel(videoPageHost.getPageType())
                        || ChannelTypeChecks.isCode101Or112Or111Or106(videoPageHost.getPageType()));
        ret = (videoPageHost != null
                && videoPageHost.getParentContainer().isFragmentShowing()) && ret;
        ret = ret || activity instanceof VideoDetailMarker;
        if (ret) {
            return "KkVideo";
        }
        return "none";
    }

    public static boolean isInKkVideoPage(Context context) {
        String pageName = getPageName(context);
        return "KkVideo".equals(pageName);
    }

    public static void requestPageDialog(final Activity activity) {
        // 加载弹窗配置，获取page弹窗配置信息
        H5DialogManager.getInstance()
                .loadConfig((com.trello.rxlifecycle.LifecycleProvider<com.trello.rxlifecycle.android.ActivityEvent>) activity, new Action1() {
                    @Override
                    public void call(Object o) {
                        onDialogConfigReceived((H5DialogConfig) o);
                    }

                    public void onDialogConfigReceived(H5DialogConfig config) {
                        if (null == config) {
                            H5DialogManager2.logError("Page Dialog pop failed. Config is Null");
                            return;
                        }
                        if (!config.isPopDialog()) {
                            H5DialogManager2.logError("Page Dialog pop failed. Config shows no dialog to pop");
                            return;
                        }
                        H5DialogConfig.Location location = new H5DialogConfig.Location();
                        location.type = "page";
                        // The page name is computed when the config arrives, so it reflects the
                        // screen at that moment.
                        location.position = PageH5Scene.getPageName(activity);
                        H5DialogConfig.DialogProperties dialogProperties = config.getMatchedProperties(location);
                        PageH5Scene.showPageDialog(activity, dialogProperties);
                    }
                });
    }

    /**
     * A null property set is logged and dropped; anything failing canPopOnPage is dropped
     * silently.
     */
    public static void popPageDialog(Activity activity, H5DialogConfig.DialogProperties dialogProperties) {
        if (null == dialogProperties) {
            H5DialogManager2.logInfo("Dialog pop failed. dialogProperties is Null");
            return;
        }
        if (!canPopOnPage(activity, dialogProperties)) {
            return;
        }
        H5DialogManager2.getInstance().popDialog(activity, dialogProperties);
    }

}
