/*
 * Fetches the suid for the current user from the getSuid endpoint and keeps it both in SuidStorage
 * preferences and in the map suidByUin, writing the two together under lock. refreshSuid resets
 * the retry counter, records the uin and sends a request, and each failed request schedules a
 * delayed retry for that recorded uin, up to three in all. A successful reply also stores the
 * publish-forbidden state and the account create time. getSuid serves reads from the map, filling
 * a missing entry from preferences once, and returns an empty string whenever fetching is
 * forbidden.
 */
package com.tencent.news.oauth;

import android.text.TextUtils;

import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.oauth.model.ResponseSuid;
import com.tencent.news.oauth.model.SuidData;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.StackTraceUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.network.HostConfig;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;

/**
 * 获取suid的
 */
public class SuidFetcher {
    /**
     * Guards suidByUin and the paired storage writes; getSuid, loadSuidFromCache and saveSuid all
     * synchronize on it.
     */
    public Object lock;

    public HashMap<String, String> suidByUin;

    /**
     * Counts retries since the last refreshSuid; only refreshSuid sets it back to 0.
     */
    public int retryCount;
    /**
     * User id captured by refreshSuid; retries fetch for this value, not for whoever is the
     * current user when the retry runs.
     */
    public String uin;

    /**
     * 账号创建时间
     */
    public long createTime;

    public SuidFetcher() {
        lock = new Object();
        suidByUin = new HashMap<>();
        retryCount = 0;
        uin = "";
        createTime = 0;
    }

    public static final SuidFetcher getInstance() {
        return SuidFetcherHolder.getInstance();
    }

    public static class SuidFetcherHolder {
        public static final SuidFetcher instance = new SuidFetcher();

        public static SuidFetcher getInstance() {
            return instance;
        }
    }

    /**
     * 是否禁止拉取suid
     */
    public static boolean isSuidFetchForbidden() {
        return DeviceBrandUtil.isEnabled() && RDConfig.getSwitch("forbid_get_lite_version_suid", true);
    }

    public final void scheduleRetry() {
        // With the counter at 0 after a refresh, errors raise it to 1, 2 and 3, and the fourth
        // error schedules nothing, so one refresh sends at most four requests.
        if (retryCount < 3) {
            ++retryCount;
            //延迟1秒后重试
            AppUtil.postToMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread after the 1000 ms delay and passes force as false.
                    callFetchSuid(getUin(), false);
                }
            }, 1000);
        }
    }

    /**
     * 账号切换的时候刷新suid
     *
     * @param uin 新的账号
     */
    public void onAccountChanged(String uin) {
        // The passed uin is only tested for emptiness; refresh reads the user id again from
        // UserInfoManager.
        if (!RemoteValueConfig.isGetSuidEnabled()) {
            return;
        }
        if (TextUtils.isEmpty(uin)) {
            return;
        }
        refresh();
    }

    private String getUin() {
        return uin;
    }

    private void callFetchSuid(String uin, boolean force) {
        fetchSuid(uin, force);
    }

    /**
     * 从服务器检查suid
     */
    public final void fetchSuid(final String uin, boolean force) {
        // When forbidden, no request is sent and stored values stay as they are.
        if (isSuidFetchForbidden()) {
            return;
        }
        TNRequest.<ResponseSuid>get(HostConfig.getUrls().getRHost() + "getSuid")
                .jsonParser(new StringParser<ResponseSuid>() {

                    @Override
                    public ResponseSuid parse(final String s) throws Exception {
                        return parseSuid(s);
                    }

                    public ResponseSuid parseSuid(final String s) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(s, ResponseSuid.class);
                    }
                })
                .responseOnMain(true)
                .response(new ResponseCallback<ResponseSuid>() {
                    @Override
                    public void onSuccess(final TNRequest<ResponseSuid> request,
                                          final CommandResult<ResponseSuid> result) {
                        // Delivered on the main thread because of responseOnMain; a null body or a
                        // nonzero ret is ignored without any retry.
                        ResponseSuid suid = result.getData();
                        if (null != suid && suid.getRet() == 0) {
                            saveSuid(uin, suid.getSuid());
                            SuidData data = suid.data;
                            // The publish-forbidden state is stored only when the reply carries a
                            // deny object.
                            if (data != null && data.deny != null) {
                                savePublishForbidden(data.getPublishDomestic(), suid.getSuid());
                            }
                            // Stored under the uin the request was made for; SuidStorage drops a
                            // create time of 0.
                            SuidStorage.saveCreateTime(uin, suid.getCreateTime());
                        }
                    }

                    @Override
                    public void onCanceled(final TNRequest<ResponseSuid> request, final CommandResult<ResponseSuid> result) {

                    }

                    @Override
                    public void onError(final TNRequest<ResponseSuid> request, final CommandResult<ResponseSuid> result) {
                        // Only errors lead to a retry; cancellations are dropped.
                        retryFetch(SuidFetcher.this);
                    }
                })
                .submit();
    }

    private static void retryFetch(SuidFetcher suidFetcher) {
        suidFetcher.scheduleRetry();
    }

    public void saveSuid(String uin, String suid) {
        // An empty suid is logged with the stack and leaves both the map and preferences
        // unchanged, so an older value keeps being served.
        if (StringUtil.isEmpty(suid)) {
            LogUtils.logWarn("SuidFetcher", "警告：uin：" + uin + ", 拉取的suid为空：" + StackTraceUtils.getCurrentStackTrace());
        } else {
            LogUtils.logInfo("SuidFetcher", "成功拉取 uin：" + uin + "，suid：" + suid);
            synchronized (lock) {
                SuidStorage.saveSuid(uin, suid);
                suidByUin.put(uin, suid);
            }
        }
    }

    public void savePublishForbidden(int publishForbidden, String suid) {
        LogUtils.logInfo("SuidFetcher", "成功拉取 ：，suid：" + suid + " publishForbidden: " + publishForbidden);
        SuidStorage.savePublishForbidden(publishForbidden);
    }

    public long getCreateTime() {
        // A value of 0 or below makes every call read preferences again, and the read uses the
        // empty uin, so it hits the key without a user suffix.
        if (createTime <= 0) {
            createTime = SuidStorage.getCreateTime("");
        }
        return createTime;
    }

    public String getSuid() {
        if (isSuidFetchForbidden()) {
            return "";
        }
        String userId = UserInfoManager.getUserId();
        if (userId == null) {
            userId = "";
        }
        // This check runs under the lock. loadSuidFromCache repeats it under the lock before
        // reading storage.
        synchronized (lock) {
            if (!suidByUin.containsKey(userId)) {
                // A miss stores whatever preferences hold, even the empty default, so later calls
                // for this user skip the preferences read until saveSuid replaces the entry.
                loadSuidFromCache(userId);
            }
            return suidByUin.get(userId);
        }
    }

    public final void loadSuidFromCache(String userId) {
        //使用内存缓存，避免重复的从shared preferences里面读取数据
        synchronized (lock) {
            if (!suidByUin.containsKey(userId)) {
                String cachedSuid = SuidStorage.getSuid(userId);
                suidByUin.put(userId, cachedSuid);
            }
        }
    }

    /**
     * 刷新suid
     */
    public void refresh() {
        refreshSuid(false);
    }

    /**
     * Sets up state before the request so that any retry it causes uses this uin and starts again
     * from a full allowance of three retries.
     */
    public void refreshSuid(boolean force) {
        String uin = UserInfoManager.getUserId();
        if (uin == null) {
            uin = "";
        }
        retryCount = 0;
        this.uin = uin;
        callFetchSuid(uin, force);
    }


}
