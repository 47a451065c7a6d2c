/*
 * Initializes services in two phases. prepare() brings up history, the channel bar, login state,
 * VIP, focus, favorites, Weibo, push, ads and polling, and runs cleanup steps that apply only
 * after an upgrade. runAfterPrivacyGranted() flushes pending reports and starts identifiers, the
 * resource hub and ad preloading. Service lambdas go through small static helpers, so each helper
 * has its own redirect index. Every method first asks PatchRedirectCenter for a redirector under
 * class id 3502 and its method index; when one exists, the call is handed over and the body is
 * skipped.
 */
package com.tencent.news.startup.boot.task.maintask.afterstartup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.barcreator.ActionBarConfigParser;
import com.tencent.news.biz.weibo.api.WeiboRefresher;
import com.tencent.news.cache.favor.FavorSyncHelper;
import com.tencent.news.channelbar.ChannelBarLifecycle;
import com.tencent.news.config.wuwei.WuweiConfigRegistry;
import com.tencent.news.cubetask.CubeTaskService;
import com.tencent.news.dynamicfeature.interfaces.PreloadableFeature;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.history.api.HistoryManager;
import com.tencent.news.ids.IdsInitializer;
import com.tencent.news.landing.LandingRefreshController;
import com.tencent.news.live.LiveAnchorEntry;
import com.tencent.news.login.module.api.LoginApi;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.pollbusline.PullService;
import com.tencent.news.push.api.PushApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.shareprefrence.AppVersionPrefs;
import com.tencent.news.startup.boot.AppBootTasks;
import com.tencent.news.system.applifecycle.foreground.uiafterstartup.PrivacyGatedTask;
import com.tencent.news.tad.services.AdRefresher;
import com.tencent.news.tads.api.AdChannelConfig;
import com.tencent.news.ui.favorite.history.HistoryDbHelper;
import com.tencent.news.ui.my.channelsubsciption.ChannelSubscriptionReporter;
import com.tencent.news.ui.my.focusfans.focus.utils.FocusSyncManager;
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache;
import com.tencent.news.usergrowth.api.interfaces.push.PushPopupListener;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.vip.api.interfaces.VipInitApi;
import com.tencent.news.wuweiconfig.reg.WwConfigRegistry;
import com.tencent.news.wuweiconfig.reg.WwRegUtilKt;

/**
 * 需要在启动页结束后加载的service初始化放在这里
 */
public class InitAfterStartupAsyncTask extends PrivacyGatedTask {
    /**
     * Nothing follows the redirect in the constructor, so no return is needed. The super call with
     * false has already run either way.
     */
    public InitAfterStartupAsyncTask() {
        super("InitAfterStartupAsyncTask", false);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void prepare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        Services.callMayNull(HistoryManager.class, HistoryManager::init);
        // 导航栏channelbar的服务初始化
        Services.callMayNull(ChannelBarLifecycle.class, ChannelBarLifecycle::init);

        //资讯任务相关
        Services.callMayNull(CubeTaskService.class, CubeTaskService::init);

        //同步一下登录状态
        Services.callMayNull(LoginApi.class, LoginApi::refreshLoginState);

        Services.callMayNull(VipInitApi.class, VipInitApi::init);

        // getInstance() is called only to create the parser singleton; the returned instance is
        // not kept.
        ActionBarConfigParser.getInstance();
        // 我的关注
        MyFocusCache.getInstance().requestRefresh();
        FocusSyncManager.getInstance().checkAndUpload();
        ChannelSubscriptionReporter.initialize();

        // 收藏同步
        FavorSyncHelper.getInstance().trySync(false);
        // This step and clearOldFavoriteHistory act only when AppVersionPrefs reports upgrade
        // state 2; otherwise each returns without touching login or history data.
        migrateLegacyLogin();

        // 删除历史数据里面的音频数据
        clearOldFavoriteHistory();

        LandingRefreshController.registerActivityCallbacks();

        Services.getMayNull(PreloadableFeature.class, "L5_biz_setting", PreloadableFeature::isPreloadEnabled);

        reportWuweiRegException();

        Services.callMayNull(PushPopupListener.class, listener -> closePushPopup(listener));

        LiveAnchorEntry.register();

        // 微博的初始化
        Services.callMayNull(WeiboRefresher.class, refresher -> refreshWeibo(refresher));

        // 推送初始化
        Services.callMayNull(PushApi.class, PushApi::initPush);

        Services.callMayNull(AdRefresher.class, AdRefresher::refresh);

        // Polling starts last, after every service above has been asked to init, refresh or sync.
        PullService.start();
    }

    /**
     * Copies the guest info from UserInfoManager into GuestInfoCache only when the previous
     * version code is strictly below 5220. For example, an upgrade from 5219 saves it and an
     * upgrade from 5220 does not.
     */
    public final void migrateLegacyLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // 仅在安装状态为2且升级前版本低于5220时执行
        if ((AppVersionPrefs.getVersionUpgradeState() == 2) && (AppVersionPrefs.getUpdateVersionCode() < 5220)) {
            // todo 需要校验是不是真的需要
            GuestInfoCache.saveGuestInfo(UserInfoManager.getGuestInfo());
        }
    }

    /**
     * WwRegUtilKt.validate compares the configs listed by a fresh WwConfigRegistry against
     * WuweiConfigRegistry's configs. An empty message sends nothing; any other text is sent once
     * as the exception field of a wuwei_reg_exception beacon event.
     */
    public final void reportWuweiRegException() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        final String exceptionMessage = WwRegUtilKt.validate(
                new WwConfigRegistry().getAllConfigs(), WuweiConfigRegistry.INSTANCE.getConfigs());
        if (!exceptionMessage.isEmpty()) {
            new BeaconEventBuilder("wuwei_reg_exception").put2("exception", exceptionMessage).report();
        }
    }

    /**
     * Unlike migrateLegacyLogin, the bound here is inclusive. An upgrade from 6066 deletes the
     * audio items, one from 6067 keeps them, and one from 5219 passes both checks.
     */
    public final void clearOldFavoriteHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (AppVersionPrefs.getVersionUpgradeState() == 2 && AppVersionPrefs.getUpdateVersionCode() <= 6066) {
            HistoryDbHelper.getInstance().deleteAudioItems();
        }
    }

    /**
     * Second phase of the task. Reports are flushed first, then the gated ids init, then the
     * main-process-only hub resolution, then ad preloading.
     */
    @Override
    public void runAfterPrivacyGranted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        AppBootTasks.flushReports();

        // IdsInitializer receives the application only when the remote switch isTuringSdkEnabled
        // is on; otherwise the service is not touched.
        if (RemoteValueConfig.isTuringSdkEnabled()) {
            Services.callMayNull(IdsInitializer.class, ids -> initIds(ids));
        }

        // Other processes skip the resource hub entirely. In the main process, resolveHub runs
        // before resolveHubPrimary.
        if (ProcessStatus.isMainProcess()) {
            // 资源池相关服务
            NewsResHubKt.resolveHub();
            NewsResHubKt.resolveHubPrimary();
        }

        Services.callMayNull(AdChannelConfig.class, config -> enableAdPreload(config));
    }

    /**
     * The static helpers below take the service as their argument, so each redirect passes that
     * object instead of this.
     */
    public static void enableAdPreload(AdChannelConfig config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, config);
            return;
        }
        config.setPreloadEnabled(true);
    }

    public static void closePushPopup(PushPopupListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, listener);
            return;
        }
        listener.onClose();
    }

    public static void initIds(IdsInitializer ids) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, ids);
            return;
        }
        ids.init(AppInfo2.getApplication());
    }

    public static void refreshWeibo(WeiboRefresher refresher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3502, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, refresher);
            return;
        }
        refresher.refresh();
    }
}
