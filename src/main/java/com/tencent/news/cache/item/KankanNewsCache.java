/*
 * Extends the news item cache so that each list request carries a JSON kankaninfo parameter and
 * rendType kankan. The JSON holds a refresh flag, an optional gender flag, a bucket value in debug
 * builds only, the seconds since a stored timestamp, and a stored scene value. pendingRefresh
 * starts true and is cleared once a request has been built, so only the first built request after
 * construction sends refresh 1.
 */
package com.tencent.news.cache.item;

import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.renews.network.base.command.RequestBehavior;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看点数据对应的cache列表
 */
public class KankanNewsCache extends NewsItemCache {

    public boolean pendingRefresh;

    public KankanNewsCache(final IChannelModel channelModel,
                           final String channel, final String rkey) {
        super(channelModel, channel, rkey);
        this.pendingRefresh = true;
    }

    @Override
    public RequestBehavior createRequest(int type) {
        final RequestBehavior request = super.createRequest(type);
        // When the parent builds no request, null is returned early and pendingRefresh stays set
        // for the next call.
        if (request == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        int sex;

        try {
            json.put("refresh", pendingRefresh ? 1 : 0);
            final UserInfo user = UserInfoManager.getUserInfo();
            if (user != null && user.getSex() != null) {
                String userSex = user.getSex();
                if (userSex != null && userSex.length() > 0) {
                    try {
                        sex = Integer.parseInt(userSex);
                    } catch (Throwable th) {
                        SLog.printStackTrace(th);
                        sex = 1;
                    }
                    // A numeric sex of 0 or 1 maps to gender 1, and any other number maps to 0. An
                    // unparseable value falls back to 1, so "abc" sends gender 1 while "2" sends
                    // 0.
                    json.put("gender", (sex == 0 || sex == 1) ? 1 : 0);
                }
            }
            if (AppUtil.isDebugMode()) {
                json.put("bucket", ConfigBucketStore.getVideoBucket());
            }

            long lastUseChannel = PrefsHelper.getLongByKey("tl_request_timestamp_last_display");
            if (lastUseChannel != 0) {
                // Elapsed time in whole seconds: a timestamp 90500 ms old gives lastExp 90. A
                // stored 0 means unset, and the key is then left out.
                json.put("lastExp", (System.currentTimeMillis() - lastUseChannel)/1000);
            }
            json.put("scene", PrefsHelper.getIntByKey("refresh_scene"));

        } catch (JSONException e) {
            SLog.printStackTrace(e);
        }
        // Cleared even after a JSONException so that later requests do not repeat refresh 1. A
        // JSON error leaves in place whatever keys were already added.
        pendingRefresh = false;

        request.addUrlParams("kankaninfo", json.toString());
        request.addUrlParams("rendType", "kankan");
        return request;
    }

}
