/*
 * Reports an "app_become_active" Beacon event built from the current settings. It then retries
 * pending dislike reports and subscribes once to submenu events. reportAppBecomeActive reads a
 * single SettingInfo snapshot, so every setting-based property in one event comes from the same
 * object. The subscription is created anew each time execute7 runs.
 */
package com.tencent.news.system.applifecycle.foreground.asyncafterstartup;

import com.tencent.news.boot.Task2;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.font.api.FontService;
import com.tencent.news.huaweikit.HuaweiReferrerUtil;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelInfoList;
import com.tencent.news.submenu.event.SubmenuEvent;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.ui.listitem.DislikeReportHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.platform.RomUtil;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForeGeneralReportAsyncTask extends Task2 {
    public ForeGeneralReportAsyncTask() {
        super("ForeGeneralReportAsyncTask", false);
    }

    @Override
    public void execute7() {
        reportAppBecomeActive();

        DislikeReportHelper.retryPendingReports();
        subscribeSubmenuEvent();
    }

    public final void reportAppBecomeActive() {
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();

        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        // Services.getMayNull supplies the current font path, so the value depends on whether
        // FontService is registered.
        properties.setProperty("fontStyle", Services.getMayNull(FontService.class, FontService::getCurrentFontPath));
        // Numeric and enum-like values are turned into strings by appending "". For example, a
        // text size of 2 becomes "2".
        properties.setProperty("fontSize", settingInfo.getTextSize() + "");
        properties.setProperty("theme", ThemeSettingsHelper.getInstance().isDayMode() ? "day" : "night");
        properties.setProperty("isIfPush", settingInfo.isIfPush() ? "true" : "false");
        properties.setProperty("textMode", settingInfo.isIfTextMode() ? "true" : "false");
        properties.setProperty("autoPlayVideo", VideoAutoPlayPolicy.getAutoPlayModeFromSetting(settingInfo) + "");
        properties.setProperty("autoDownload", settingInfo.isIfAutoDownLoad() ? "OnlyWifi" : "Never");
        final String currentChannel = ChannelNavigator.getTopChannel();
        // A null top channel is sent as an empty string, so the property is always set to a
        // string.
        properties.setProperty("currentShowChlid", currentChannel == null ? "" : currentChannel);
        // This maps ProcessStatus.isReportEnabled() to "1" or "0"; the flag value is copied
        // unchanged.
        properties.setProperty("isColdLaunch", ProcessStatus.isReportEnabled() ? "1" : "0");
        properties.setProperty("screen_width", ScreenUtils.getScreenWidth() + "");
        properties.setProperty("screen_height", ScreenUtils.getScreenHeight() + "");
        // Referrer data is merged only on Huawei ROMs, through putAllFilterEmpty.
        if (RomUtil.isHuawei()) {
            properties.putAllFilterEmpty(HuaweiReferrerUtil.getReferrerInfo());
        }
        new BeaconEventBuilder("app_become_active").withContext(AppUtil.getAppContext()).withProperties(properties).report();
    }

    /**
     * 收到第一个子菜单事件后，在计算线程处理频道列表
     */
    public final void subscribeSubmenuEvent() {
        // take(1) ends the subscription after the first SubmenuEvent, so later events on the bus
        // are not handled by this subscriber.
        RxBus.getInstance().toObservable(SubmenuEvent.class)
                .take(1)
                .subscribeOn(Schedulers.computation())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object event) {
                        // The Action1 is raw, so call receives an Object and casts it to
                        // SubmenuEvent before handling it.
                        handleSubmenuEvent((SubmenuEvent) event);
                    }

                    // Reachable only through call above. It wraps the default entry's recommended
                    // channels in a ChannelInfoList and clears that list.
                    public void handleSubmenuEvent(SubmenuEvent event) {
                        new ChannelInfoList(ChannelEntryHolder.getDefaultEntry().getRecommendChannels()).clear();
                    }
                });
    }
}
