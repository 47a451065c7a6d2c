package com.tencent.news.performance;

import com.tencent.news.perf.api.launch.LaunchScene;
import com.tencent.news.perf.api.launch.LaunchService;
import com.tencent.news.qnrouter.service.Services;

/**
 * Launch spans of the home page, timed by the LaunchService as the boot tasks' spans are: a start
 * hook opens the span of its step, the end hook closes it.
 */
public final class LaunchMonitor {

    /** Id of the tab the launch opened on. */
    private static volatile String launchTab;

    private LaunchMonitor() {
    }

    private static void spanStart(String name) {
        LaunchService service = Services.get(LaunchService.class);
        if (service != null) {
            service.switchScene(new LaunchScene.CustomScene(name), null);
        }
    }

    private static void spanEnd(String name) {
        LaunchService service = Services.get(LaunchService.class);
        if (service != null) {
            service.startScene(new LaunchScene.CustomScene(name));
        }
    }

    public static void onInitMainStart() {
        spanStart("initMain");
    }

    public static void onInitMainEnd() {
        spanEnd("initMain");
    }

    public static void onInitTabBinderStart() {
        spanStart("initTabBinder");
    }

    public static void onInitTabBinderEnd() {
        spanEnd("initTabBinder");
    }

    public static void onChangeToNewsTabStart() {
        spanStart("changeToNewsTab");
    }

    public static void onChangeToNewsTabEnd() {
        spanEnd("changeToNewsTab");
    }

    public static void onShowMainStart() {
        spanStart("showMain");
    }

    public static void onShowMainEnd() {
        spanEnd("showMain");
    }

    /** The home page is drawn: the launch is complete. */
    public static void onFirstDraw() {
        LaunchService service = Services.get(LaunchService.class);
        if (service != null) {
            service.finishLaunch();
        }
    }

    public static void setLaunchTab(String tabId) {
        launchTab = tabId;
    }
}
