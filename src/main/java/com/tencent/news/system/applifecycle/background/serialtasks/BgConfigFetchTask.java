/*
 * Resets some configuration-related state when the app goes to the background. Each service is
 * looked up through Services.callMayNull and handed to its lambda: the Hippy bridge receives the
 * background tab parameter, and the Weibo permission checker is reset.
 */
package com.tencent.news.system.applifecycle.background.serialtasks;

import com.tencent.news.biz.weibo.api.WeiboPermissionChecker;
import com.tencent.news.boot.Task2;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.qnrouter.service.Services;

/**
 * 拉取一些配置
 */
public class BgConfigFetchTask extends Task2 {
    public BgConfigFetchTask() {
        super("BgConfigFetchTask");
    }

    @Override
    public void execute7() {
        Services.callMayNull(HippyApiBridge.class, hippyApiBridge -> {
            sendEnterBackgroundEvent(hippyApiBridge);
        });
        Services.callMayNull(WeiboPermissionChecker.class, (checker) -> {
            checker.reset();
        });
    }

    /**
     * Static so that other code holding a bridge can send the same notice. It sets the tab
     * parameter "appEnterBackground" with a null value.
     */
    public static void sendEnterBackgroundEvent(HippyApiBridge hippyApiBridge) {
        hippyApiBridge.setTabParams("appEnterBackground", null);
    }
}
