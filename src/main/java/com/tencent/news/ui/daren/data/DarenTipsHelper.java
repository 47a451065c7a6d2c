/*
 * Keeps a per-user cached pop window description in shared preferences and refreshes it when a
 * red-dot event reports a newer change time. An event goes to checkUpdateTime, which compares its
 * time with the stored one, keeps the newer time in the static latestUpdateTime and fires the tips
 * request. The request's parser saves a successful reply: it writes latestUpdateTime as the stored
 * time, preloads the Lottie animations and caches the DarenInfo as JSON. getMyDarenInfo reads that
 * cache back, gated by a remote switch. Events only arrive after subscribeRedDotEvent has been
 * called.
 */
package com.tencent.news.ui.daren.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.airbnb.lottie.ext.loader.UrlAnimationLoader;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.daren.DarenInfo;
import com.tencent.news.msg.api.RedDotSubscribeInfo;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

public class DarenTipsHelper {
    /**
     * Holds the candidate timestamp between checkUpdateTime and the reply; it is persisted only
     * when a successful reply is saved, and stays 0 if no event has set it.
     */
    public static long latestUpdateTime = 0;

    public static void clearMyPopWindow() {
        // An empty string makes getMyDarenInfo return null.
        getDarenPreferences().edit().putString("sp_key_my_daren_pop_window", "").apply();
    }

    public static boolean isPopWindowEnabled() {
        // Enabled only when the remote value is exactly "1"; a missing value falls back to "0" and
        // disables it.
        return StringUtil.isEqual("1", RemoteConfigValues.getString("daren_popwindow_enable", "0"));
    }

    public static long getLastUpdateTime() {
        return getDarenPreferences().getLong("sp_key_daren_pop_window_last_update_time", 0L);
    }

    public static SharedPreferences getDarenPreferences() {
        // The file name includes the user id, so each account has its own cache and timestamp.
        return AppUtil.getSharedPreferences("daren_sp" + UserInfoManager.getUserId(), Context.MODE_PRIVATE);
    }

    public static DarenInfo toDarenInfo(DarenDataResponse response) {
        // Parses tipsData as a second JSON layer and copies tipsStatus into dialogType; callers
        // must make sure getData() is non-null.
        DarenInfo darenInfo = GsonProvider.getGsonInstance().fromJson(response.getData().tipsData, DarenInfo.class);
        darenInfo.dialogType = response.getData().tipsStatus;
        return darenInfo;
    }

    public static void subscribeRedDotEvent() {
        // Each call adds another subscriber, so it should run once.
        RxBus.getInstance().toObservable(RedDotSubscribeInfo.class)
                .subscribe(DarenTipsHelper::onMessageEvent);
    }

    public static void onMessageEvent(RedDotSubscribeInfo event) {
        checkUpdateTime(event.getRedDotData().getMessageShowUpdateTime());
    }

    public static void requestDarenTips() {
        buildTipsRequest().submit();
    }

    public static TNRequestBuilder<DarenDataResponse> buildTipsRequest() {
        // A GET request with tipsType 1, sent to the configured R host.
        return TNRequest.<DarenDataResponse>get(HostConfig.getUrls().getRHost() + "gw/appTips/getAppTipsData")
                .addTNInterceptor(new ContextInfoInterceptor("", "second_timeline", ""))
                .addBodyParams("tipsType", "1")
                .jsonParser(new StringParser<DarenDataResponse>() {
                    @Override
                    public DarenDataResponse parse(String response) {
                        DarenDataResponse darenDataResponse = GsonProvider.getGsonInstance().fromJson(response, DarenDataResponse.class);
                        // Only ret 0 replies are saved, so an error reply leaves the cache and the
                        // stored timestamp unchanged.
                        if (darenDataResponse.ret == 0) {
                            saveResponse(darenDataResponse);
                        }
                        return darenDataResponse;
                    }
                });
    }

    public static void saveResponse(DarenDataResponse darenDataResponse) {
        if (darenDataResponse.getData() != null) {
            DarenInfo darenInfo = toDarenInfo(darenDataResponse);
            // Stores the event's time from latestUpdateTime, not the reply's changeTime.
            saveLastUpdateTime(latestUpdateTime);
            preloadLottie(darenInfo);
            String s = GsonProvider.getGsonInstance().toJson(darenInfo);
            getDarenPreferences().edit().putString("sp_key_my_daren_pop_window", s).apply();
        }
    }

    public static void preloadLottie(DarenInfo darenInfo) {
        if (!StringUtil.isEmpty(darenInfo.daytimeLottieAndroid)) {
            UrlAnimationLoader.preloadAnimation(AppUtil.getAppContext(), darenInfo.daytimeLottieAndroid);
        }
        if (!StringUtil.isEmpty(darenInfo.nightLottieAndroid)) {
            UrlAnimationLoader.preloadAnimation(AppUtil.getAppContext(), darenInfo.nightLottieAndroid);
        }
    }

    /**
     * 检查服务端传过来的 timestamp 是否大于本地保存的时间戳
     */
    public static void checkUpdateTime(long changeTime) {
        // With 100 stored, an event time of 120 triggers a request, while 100 or 90 does nothing.
        if (isNewerThan(changeTime, getLastUpdateTime())) {
            // 设置一个新的时间戳，但是不保存，这一版的时间戳是需要服务端返回后才能确认保存
            latestUpdateTime = changeTime;
            requestDarenTips();
        }
    }

    /**
     * 保存上一次的更新时间戳
     */
    public static void saveLastUpdateTime(long newUpdateTime) {
        getDarenPreferences().edit().putLong("sp_key_daren_pop_window_last_update_time", newUpdateTime).apply();
    }

    public static boolean isNewerThan(long timeA, long timeB) {
        // The comparison is strict, so equal times are not newer.
        return timeA > timeB;
    }

    public static DarenInfo getMyDarenInfo() {
        if (!isPopWindowEnabled()) {
            return null;
        }
        final String myPopWindowInfo = getDarenPreferences().getString("sp_key_my_daren_pop_window", "");
        if (!StringUtil.isEmpty(myPopWindowInfo)) {
            try {
                return GsonProvider.getGsonInstance().fromJson(myPopWindowInfo, DarenInfo.class);
            } catch (Exception e) {
                SLog.logException(e);
            }
        }
        return null;
    }
}
