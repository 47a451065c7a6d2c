/*
 * Fetches a guest user's profile from the backend and, when the returned profile is the current
 * user's, compares its head image URL with the cached WeChat head image and reports a mismatch.
 * fetchGuestUserInfo builds the request through buildUserInfoRequest, whose parser
 * parseGuestUserInfo runs the head-image check, and the outcome reaches a UserInfoCallback through
 * notifyUserInfoResult or notifyUserInfoError. The check is handed to AppUtil.postToMainThread.
 * compareHeadImage reports only when the backend URL contains one of the configured diff domains.
 * reportHeadImageDiff records the report key in syncedHeadImages before sending, so a repeat of
 * that key is skipped afterwards even if the report request failed.
 */
package com.tencent.news.oauth;

import androidx.annotation.NonNull;

import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.DiffUserInfoConf;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.model.GuestUserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.functions.Action1;

/**
 * 拉取用户信息，并上报微信头像与后台头像的差异
 */
public class GuestInfoLoader {

    /**
     * Keys of head-image mismatches already reported. Only reportHeadImageDiff adds to it, and
     * nothing in this class removes entries, so a key stays for as long as the class is loaded.
     */
    public static final Set<String> syncedHeadImages;

    static {
        syncedHeadImages = new HashSet<>();
    }

    /**
     * Receives the result of fetchGuestUserInfo: the parsed user info on success, or a bare
     * failure signal for a non-zero ret, missing user info or a request error.
     */
    public interface UserInfoCallback {
        void onUserInfo(GuestInfo guestInfo);

        void onUserInfoFailed();
    }

    public static void checkHeadImageDiff(GuestInfo guestInfo, WeiXinUserInfo userInfo) {
        compareHeadImage(guestInfo, userInfo);
    }

    /**
     * Runs the check only when the login type is 1. The WeChat user info is read inside the posted
     * runnable, so it reflects the cache when the runnable runs, not when this is called.
     */
    public static void syncCachedHeadImage(final GuestInfo guestInfo, String from) {
        if (MainAccountHelper.getLoginType() == 1) {
            AppUtil.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    WeiXinUserInfo userInfo = WeixinSpHelper.getUserInfo();
                    checkHeadImageDiff(guestInfo, userInfo);
                }
            });
        }
    }

    /**
     * Synchronized on the class so that the contains check and the later add in
     * reportHeadImageDiff cannot interleave between two callers. It returns early when either
     * input is null, the WeChat URL is empty, or both URLs are equal.
     */
    public synchronized static void compareHeadImage(GuestInfo guestInfo, WeiXinUserInfo userInfo) {
        if (userInfo == null || guestInfo == null || StringUtil.isEmpty(userInfo.getHeadimgurl()) ||
                userInfo.getHeadimgurl().equals(guestInfo.getHead_url())) {
            LogUtils.i("GuestInfoLoader", "img same");
            return;
        }
        DiffUserInfoConf diffUserInfoConf = UserInfoProviderHolder.getProvider().getDiffUserInfoConf();
        if (diffUserInfoConf == null) {
            LogUtils.i("GuestInfoLoader", "DiffUserInfoConf null");
            return;
        }
        List<String> domains = diffUserInfoConf.head_diff_domain;
        if (CollectionUtils.isEmpty(domains)) {
            LogUtils.i("GuestInfoLoader", "diff domain null");
            return;
        }
        // Example: openid o, WeChat URL a and backend URL b give "o:a:b". A change to either URL
        // produces a new key and so a new report.
        String reportKey = userInfo.getOpenid() + ":" + userInfo.getHeadimgurl() + ":" + guestInfo.getHead_url();
        if (syncedHeadImages.contains(reportKey)) {
            LogUtils.i("GuestInfoLoader", "img old synced");
            return;
        }
        boolean diff = false;
        for (String item : domains) {
            // Plain substring match against each configured domain; empty entries are skipped and
            // the first hit stops the loop.
            if (!StringUtil.isEmpty(item) && guestInfo.getHead_url().indexOf(item) >= 0) {
                diff = true;
                break;
            }
        }
        if (diff) {
            LogUtils.i("GuestInfoLoader", "img sync");
            reportHeadImageDiff(reportKey);
        } else {
            LogUtils.i("GuestInfoLoader", "diff domain not find");
        }
    }

    /**
     * The flag picks the endpoint: i/getUserHomepageInfo when true, getCommentUserInfo when false.
     * coral_uin goes in the URL, while the scene and suid go in the body. The response is parsed
     * by parseGuestUserInfo and delivered on the main thread.
     */
    public static TNRequestBuilder<GuestUserInfo> buildUserInfoRequest(@NonNull GuestInfo guestInfo, boolean isFetchNewUserInfo, final String from) {

        TNRequestBuilder builder = TNRequest.get(HostConfig.getUrls().getRHost() +
                        (isFetchNewUserInfo ? "i/getUserHomepageInfo" : "getCommentUserInfo"))
                .addUrlParams("coral_uin", guestInfo.uin)
                .addBodyParams("from_scene", from)
                .addBodyParams(GuestConstants.guestSuidKey, guestInfo.suid)
                .jsonParser(s -> parseGuestUserInfo(isFetchNewUserInfo, s))
                .responseOnMain(true);

        // Only in debug builds with the enable_hw_hms_login preference set does the request carry
        // env_type=test_env.
        if (AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("enable_hw_hms_login", false)) {
            builder.addUrlParams("env_type", "test_env");
        }

        return builder;
    }

    /**
     * Parses the JSON with the shared Gson instance. If the user info is the current user's, it
     * starts the head-image check. It then resets the shared GuestInfo.updateRetCode to 0 on every
     * parse that gets this far.
     */
    public static GuestUserInfo parseGuestUserInfo(boolean isFetchNewUserInfo, String s) throws Exception {
        LogUtils.i("[u]-\u62c9\u53d6\u7528\u6237\u6570\u636e",
                "isFetchNewUserInfo:" + isFetchNewUserInfo + " getGuestUserInfo:" + s);
        GuestUserInfo guestUserInfo = GsonProvider.getGsonInstance().fromJson(s, GuestUserInfo.class);
        GuestInfo guestInfo = guestUserInfo.getUserinfo();
        if (GuestInfoUtils.isCurrentUser(guestInfo)) {
            // 返回的头像和本地缓存的不一样，上报后台
            syncCachedHeadImage(guestInfo, "getCommentUserInfo");
        }
        GuestInfo.updateRetCode = 0;
        return guestUserInfo;
    }

    public static void notifyUserInfoResult(UserInfoCallback callback, GuestUserInfo guestUserInfo) {
        // Success needs both a ret of exactly "0" and non-null user info; anything else goes to
        // onUserInfoFailed.
        if (!guestUserInfo.getRet().equals("0") || guestUserInfo.getUserinfo() == null) {
            callback.onUserInfoFailed();
        } else {
            callback.onUserInfo(guestUserInfo.getUserinfo());
        }
    }

    /**
     * The throwable is not passed on, so the callback cannot tell a request error from a non-zero
     * ret.
     */
    public static void notifyUserInfoError(UserInfoCallback callback, Throwable e) {
        callback.onUserInfoFailed();
    }

    /**
     * The key is added before the request is sent. A failed or rejected report is therefore never
     * retried for the same key.
     */
    public static void reportHeadImageDiff(String reportKey) {
        syncedHeadImages.add(reportKey);
        TNRequest.<TNBaseModel>get(HostConfig.getUrls().getRHost() + "gw/user/reportUserInfoDiff")
                .addUrlParams("report_type", "1")
                .addUrlParams("diff_fields", "head")
                .jsonParser(new StringParser<TNBaseModel>() {
                    @Override
                    public TNBaseModel parse(String s) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(s, TNBaseModel.class);
                    }
                }).asObservable()
                .single()
                .onErrorResumeNext(Observable.empty())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        handleModel((TNBaseModel) o);
                    }

                    public void handleModel(TNBaseModel model) {
                        if (model.getRet() != 0) {
                            LogUtils.i("GuestInfoLoader", "img sync ret:" + model.getRet() + " msg:" + model.getErrMsg());
                        }
                    }
                });
    }

    /**
     * Copies the identifiers into a fresh GuestInfo, so the caller's object is not changed when
     * they are blanked. The request always uses the getCommentUserInfo path, with from_scene "2"
     * for the master and "0" otherwise.
     */
    public void fetchGuestUserInfo(GuestInfo guestInfo, final UserInfoCallback callback) {
        GuestInfo newGuestInfo = new GuestInfo();
        newGuestInfo.setUid(guestInfo.getCoral_uid());
        newGuestInfo.uin = guestInfo.getUin();
        newGuestInfo.suid = guestInfo.getSuid();

        // 开关打开且是主态时，请求不带用户标识
        if (RemoteValueConfig.isRemoteUinParamsInMasterPage() && GuestInfoUtils.isMaster(guestInfo)) {
            // With the remote switch on and the profile being the master's, all three identifiers
            // are sent empty.
            newGuestInfo.setUid("");
            newGuestInfo.uin = "";
            newGuestInfo.suid = "";
        }
        buildUserInfoRequest(newGuestInfo, false, GuestInfoUtils.isMaster(guestInfo) ? "2" : "0").asObservable()
                .subscribe(
                        (guestUserInfo) -> notifyUserInfoResult(callback, guestUserInfo),
                        (e) -> notifyUserInfoError(callback, e)
                );
    }

}
