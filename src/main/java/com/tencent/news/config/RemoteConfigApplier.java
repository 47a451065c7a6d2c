/*
 * Applies a fetched remote config in two steps. saveRemoteConfig stores switches and rates in
 * preferences, passes the suid change to account logout handling, notifies push and refreshes web
 * CSS and font resources. It then publishes the config on RxBus in two wrappers, posts a video
 * list write-back event and checks the ad blacklist version. applyConfig passes the common
 * config's WeChat whitelist, ad button list and gray switches to their holders.
 */
package com.tencent.news.config;

import com.tencent.news.biz.push.api.PushConfigApi;
import com.tencent.news.commonutils.GraySwitchHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.pojo.CommonConfig;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.model.pojo.SpecialUserInfo;
import com.tencent.news.newsurvey.dialog.font.FontResUpdater;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.shareprefrence.WxOpenWhiteListStore;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.manager.AdSwitchConfigListener;
import com.tencent.news.webview.utils.UrlFilter;
import com.tencent.news.webview.utils.WebViewResUpdateHelper;

public class RemoteConfigApplier {
    /**
     * 预先保存可以在启动时就生效的
     */
    public static void saveRemoteConfig(RemoteConfig remoteConfig) {
        // remoteConfig is dereferenced here without a check, so it must be non-null; the null test
        // in checkAdBlacklist only guards other callers.
        SpecialUserInfo.save(remoteConfig.grayInfo, remoteConfig.SpecialUserInfo);
        PrefsHelper.saveString("use_advert_sdk", remoteConfig.getUseAdSdk());
        PrefsHelper.saveString("ad_blacklist_enable", remoteConfig.getEnableBlacklist());
        PrefsHelper.saveString("schema_whitelist_enable", remoteConfig.getEnableSchemaList());

        OemConfig.setOemAutoUpdateDays(remoteConfig.OEMOpenAutoUpdateDays);
        PrefsHelper.saveString("video_pre_load", remoteConfig.getMonitorVideoPreload());
        PrefsHelper.saveString("video_data_pre_load", remoteConfig.getMonitorVideoDetailDataPreload());
        PrefsHelper.saveBadgerEnable(remoteConfig.getEnableBadger());
        PrefsHelper.saveReportRate(remoteConfig.reportRate);
        PrefsHelper.saveReportSwitch(remoteConfig.openQuality);
        PrefsHelper.saveImageReportRate(remoteConfig.imageReportRate);
        AccountLogoutManager.onSuidChanged(remoteConfig.getIsSuidChanged());
        // The suid flag is reset after the logout manager reads it and before push and RxBus
        // receive the config, so those see the default value.
        remoteConfig.setIsSuidChangedToDefaultValue();

        // 通知push
        Services.callMayNull(PushConfigApi.class, api -> notifyPush(remoteConfig, api));

        // 根据cssver信息校验css版本
        WebViewResUpdateHelper.getInstance().checkAndUpdateAllMobCss();
        // 根据字体显示配置信息 校验更新字体资源
        FontResUpdater.updateFontRes();
        // 发RxBus
        RemoteConfigHelper.ConfigHolder holder = new RemoteConfigHelper.ConfigHolder();
        holder.config = remoteConfig;
        // Published once inside a ConfigHolder and once inside an ObjectWrapper, so subscribers to
        // either type receive it.
        RxBus.getDefault().publish(holder);
        RxBus.getDefault().publish(new ObjectWrapper(remoteConfig));
        VideoAutoPlayPolicy.postListWriteBackEvent();
        //检查更新广告黑名单
        checkAdBlacklist(remoteConfig);
    }

    /**
     * 应用配置信息
     */
    public static void applyConfig(final CommonConfig commonConfig, RemoteConfig remoteConfig) {
        // commonConfig and its res_list are dereferenced without checks and must be non-null.
        WxOpenWhiteListStore.getInstance().setWhiteList(commonConfig.res_list.open_wx_wlist);

        Services.callMayNull(AdSwitchConfigListener.class, listener -> applyAdButtons(commonConfig, listener));
        // The switch list is paired with the version the remote config records under the
        // "android_gray_switch" key.
        GraySwitchHelper.updateSwitches(commonConfig.res_list.android_gray_switch, remoteConfig.getResVersion("android_gray_switch"));
    }

    public static void applyAdButtons(CommonConfig commonConfig, AdSwitchConfigListener listener) {
        listener.onSwitchConfigUpdated(commonConfig.res_list.open_ad_button_list);
    }

    public static void notifyPush(RemoteConfig remoteConfig, PushConfigApi api) {
        api.saveRemoteConfig(remoteConfig);
    }

    public static void checkAdBlacklist(RemoteConfig remoteConfig) {
        if (remoteConfig != null) {
            UrlFilter.getInstance().checkVersion(remoteConfig.getAdBlacklistVer());
        }
    }
}
