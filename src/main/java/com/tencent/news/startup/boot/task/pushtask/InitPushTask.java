/*
 * Runs push-related startup work as a boot task. execute forwards to initPush, which cleans the
 * cache, sets up network and storage, then applies server config, and records completion in the
 * shared static flag initialized so later calls return early. Each method first asks
 * PatchRedirectCenter for a redirector under class id 3550; when one exists, the redirector runs
 * in place of the body.
 */
package com.tencent.news.startup.boot.task.pushtask;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.boot.BootTask;
import com.tencent.news.shareprefrence.ServerConfig;
import com.tencent.news.startup.boot.AppBootTasks;

public class InitPushTask extends BootTask {

    /**
     * 初始化标记, 防止多次初始化
     */
    public static boolean initialized;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3550, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            initialized = false;
        }
    }

    public InitPushTask() {
        super("InitPushTask");
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3550, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void execute() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3550, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        initPush();
    }

    /**
     * 初始化推送相关服务, 只执行一次
     */
    public void initPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3550, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (initialized) {
            return;
        }
        AppBootTasks.cleanupCache();

        AppBootTasks.initNetworkAndStorage();

        ServerConfig.applyServerConfig();

        // The flag is set only after all three steps return, so if any step throws it stays false
        // and the next call reruns every step.
        initialized = true;
    }
}
