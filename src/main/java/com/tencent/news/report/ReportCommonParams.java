/*
 * Builds the shared string key-value parameters attached to reports. buildBossParams gathers
 * navigation, launch source, login, network, device and identifier fields through
 * StringMapBuilder. buildCommonParams copies that map with global info excluded and adds account,
 * channel, device and experiment fields on top. The channel id is read once when the class loads
 * and reused for every call.
 */
package com.tencent.news.report;

import android.app.Activity;
import android.os.Build;

import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.framework.entry.GateHolder;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oem.huawei.HuaweiSimpleMode;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.redirect.cache.StringCache;
import com.tencent.news.startup.api.IdentityProvider;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.system.abtest.GlobalInfoHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;
import java.util.Map;

public class ReportCommonParams {

    public static final String channelId;

    static {
        channelId = ChannelInfo2.getChannel();
    }

    public static Map<String, String> buildCommonParams() {
        // The map is copied into a new HashMap so the later puts do not touch the builder's map;
        // passing true keeps global_info out.
        Map<String, String> param = new HashMap<>(buildBossParams(true));
        param.put("channel_id", channelId);
        // Unlike the boss fields, these direct puts store the getters' results as they are,
        // including empty or null values, since HashMap accepts null.
        param.put("android_id", DeviceInfo2.getAndroidId(AppUtil.getGlobalApplication()));
        param.put("rom_type", DeviceBrandUtil.getRomName());
        param.put("huawei_openid", getHuaweiOpenId());
        param.put("qq", UserInfoManager.getCachedQQUserId());
        param.put("wx_openid", UserInfoManager.getWxOpenidIfLoggedIn());
        param.put("call_type", StartFromManager.getStartFrom());
        // is_auto defaults to "1" only when the copied boss params did not already carry it.
        if (!param.containsKey("is_auto")) {
            param.put("is_auto", "1");
        }
        // Booleans are encoded as "1" or "0" strings; concatenating with the empty string turns
        // the int into a String.
        param.put("is_king_card_active", "" + (GateHolder.getGate().isKingCardActive() ? 1 : 0));
        final GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        // With no guest info, both user-type keys are left absent rather than set to null.
        if (guestInfo != null) {
            param.put("user_type", guestInfo.home_page_type);
            param.put("qn_user_type", guestInfo.home_page_type);
        }

        String suid = SuidFetcher.getInstance().getSuid();
        param.put("suid", suid);
        param.put("isElderMode", HuaweiSimpleMode.cachedSimpleMode ? "1" : "0");
        // Only the cached OAID is read, so this value is empty until OaidManager has fetched and
        // stored one.
        param.put("oaid", OaidManager.getInstance().getCachedOaid());
        String commExpId = RemoteValues.getCommExpId();
        // comm_exp_id is omitted when empty, so consumers must handle its absence.
        if (!StringUtil.isEmpty(commExpId)) {
            param.put("comm_exp_id", commExpId);
        }
        return param;
    }

    public static String getHuaweiOpenId() {
        return UserInfoManager.getHuaweiEncodedUin();
    }

    /**
     * Passing true drops global_info; it is added only in the main process when false is passed.
     * Entries go through putIfBothNotEmpty instead of a plain put.
     */
    public static Map<String, String> buildBossParams(boolean removeGlobalInfo) {
        StringMapBuilder builder = new StringMapBuilder();
        if (ProcessStatus.isMainProcess() && !removeGlobalInfo) {
            builder.putIfBothNotEmpty("global_info", GlobalInfoHelper.getTestBucket());
        }
        builder.putIfBothNotEmpty("currentTabId", ChannelNavigator.getRecommendChannel());
        builder.putIfBothNotEmpty("currentSetId", ChannelNavigator.getNavigationChannel());
        builder.putIfBothNotEmpty("currentChannelId", ChannelNavigator.getTopChannel());
        builder.putIfBothNotEmpty("top_activity", getTopActivityName());
        builder.putIfBothNotEmpty("startextras", StartFromManager.getExtras());
        builder.putIfBothNotEmpty("startarticleid", StartFromManager.getArticleId());
        builder.putIfBothNotEmpty("startarticletype", StartFromManager.getStartArticleType());
        builder.putIfBothNotEmpty("startVideoAlbumFirstArticleId", StartFromManager.getLandingArticleId());
        builder.putIfBothNotEmpty("startTimestamp", String.valueOf(StartFromManager.getCurrentStartTimestamp()));
        builder.putIfBothNotEmpty("preStartTimestamp", StartFromManager.getPreStartTimestamp());
        // putPageStartFrom adds pagestartfrom using the IdentityProvider obtained from Services.
        Services.callMayNull(IdentityProvider.class, p -> putPageStartFrom(builder, p));
        builder.putIfBothNotEmpty("activefrom", StartFromManager.getStartFrom());
        builder.putIfBothNotEmpty("isColdLaunch", ProcessStatus.isReportEnabled() ? "1" : "0");
        // A network lookup failure is logged and network_type left out, so one failing field does
        // not abort the whole map.
        try {
            builder.putIfBothNotEmpty("network_type", NetStatusHelper.getNetworkName());
        } catch (Exception e) {
            LogFacade.infoWithThrowable("BossCommonParams", "network_type", e);
        }
        builder.putIfBothNotEmpty("isMainUserLogin", UserInfoManager.getLoginStatusFlag());
        builder.putIfBothNotEmpty("mainUserUin", UserInfoManager.getUin2());
        builder.putIfBothNotEmpty("cpuabi", Build.CPU_ABI);
        // The flag is inverted: an open personalized switch reports "0" and a closed one reports
        // "1".
        builder.putIfBothNotEmpty("isClosePersonalized", PersonalizedSwitchManager.isPersonalizedSwitchOpen() ? "0" : "1");
        String extinfo = StringCache.get();
        if (extinfo != null) {
            builder.putIfBothNotEmpty("extinfo", extinfo);
        }
        builder.putIfBothNotEmpty("qimei", BeaconReporter.getInstance().getLegacyQimei());
        builder.putIfBothNotEmpty("QIMEI36", BeaconReporter.getInstance().getQimei36());
        if (AppUtil.isDebugMode()) {
            builder.putIfBothNotEmpty("rdmtest", "1");
        }

        return builder.getMap();
    }

    public static String getTopActivityName() {
        Activity topActivity = ActivityMonitor.getCurrentActivity();
        // Returns an empty string when there is no current activity, so callers get text rather
        // than null.
        return topActivity == null ? "" : topActivity.getClass().getSimpleName();
    }

    public static void putPageStartFrom(StringMapBuilder builder, IdentityProvider p) {
        builder.putIfBothNotEmpty(
                "pagestartfrom",
                p.getIdentity()
        );
    }
}
