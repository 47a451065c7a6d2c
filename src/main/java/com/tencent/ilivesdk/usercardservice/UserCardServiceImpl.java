/*
 * Fetches a user's card over HTTP and hands the parsed card to a caller-supplied callback. The uid
 * is put into a parameter map, buildUserCardUrl turns that map into a GET URL whose base depends
 * on the host's test-environment flag, and the JSON reply is checked at two levels: the transport
 * code first, then the body's own "code" field. Only then are the fields of the "data" object
 * copied into a UserCardResp.UserCard. The host supplies the logger, HTTP client and environment
 * flag, so setHost must run before any query.
 */
package com.tencent.ilivesdk.usercardservice;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.http.JsonCallback2;
import com.tencent.ilive.usercard.UserCardResp;
import com.tencent.ilivesdk.usercardservice_interface.UserCardHost;
import com.tencent.ilivesdk.usercardservice_interface.UserCardService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserCardServiceImpl implements UserCardService {

    private static final String TAG = "UserCardService";

    /**
     * Read by every query, URL build and log call; it stays null until setHost is called.
     */
    public UserCardHost host;

    public void setHost(UserCardHost host) {
        this.host = host;
    }

    /**
     * 查询用户名片信息，结果通过 callback 返回
     */
    @Override
    public void queryUserCardInfo(String iuin, final UserCardCallback callback) {
        // An empty or null uid is reported through the callback with code -10001, and no request
        // is sent.
        if (TextUtils.isEmpty(iuin)) {
            host.getLogger().w("UserCardService", "queryUserCardInfo uid is null");
            callback.onFail(-10001, "req uid is null");
            return;
        }
        // A null callback is only logged; the query is dropped.
        if (callback == null) {
            host.getLogger().w("UserCardService", "queryUserCardInfo callback is null");
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The uid goes out as the "suid" query parameter.
        params.put("suid", iuin);
        //建造url
        String USER_CARD_URL = buildUserCardUrl(params);
        // The request runs asynchronously, and every outcome, success or failure, reaches the
        // caller through the anonymous JsonCallback2.
        host.getHttp().httpGetSimple(USER_CARD_URL, new JsonCallback2() {
            @Override
            public void onResponse(int i, JSONObject jsonObject) {
                UserCardResp.UserCard userCard = null;

                // A nonzero transport code or a missing body fails with that transport code,
                // before any parsing.
                if (i != 0 || jsonObject == null) {
                    getHost().getLogger().e(TAG, "queryUserCardInfo response code=" + i + "jsonObject is " + jsonObject);
                    callback.onFail(i, "queryUserCardInfo response code!=0 or jsonObject is null");
                    return;
                }
                int retCode = -1;
                if (i == 0) {
                    String retMsg = "";
                    try {
                        // optInt yields 0 when "code" is absent, so a body without "code" is
                        // treated as success.
                        retCode = jsonObject.optInt("code");
                        retMsg = jsonObject.optString("msg");
                        if (retCode != 0) {
                            getHost().getLogger().e(TAG, "queryUserCardInfo response retCode=" + retCode + "--jsonObject is " + jsonObject + "--msg is " + retMsg);
                            callback.onFail(retCode, retMsg);
                            return;
                        }
                        // Without a "data" object, userCard stays null and onSuccess is still
                        // called with null.
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        if (dataJson != null) {
                            userCard = new UserCardResp.UserCard();
                            userCard.setSuid(dataJson.optString("suid"));
                            userCard.setNick(dataJson.optString("nick"));
                            userCard.setHead_url(dataJson.optString("head_url"));
                            userCard.setUser_desc(dataJson.optString("user_desc"));
                            userCard.setSex(dataJson.optString("sex"));
                            userCard.setShare_url(dataJson.optString("share_url"));
                            // Missing counts become 0 through optInt, and missing strings become
                            // "" through optString.
                            userCard.setFollow_num(dataJson.optInt("follow_num"));
                            userCard.setFans_num(dataJson.optInt("fans_num"));
                            userCard.setUid(dataJson.optString("uid"));
                            userCard.setCoral_uid(dataJson.optString("coral_uid"));
                            userCard.setMedia_id(dataJson.optString("media_id"));
                            userCard.setCoral_uin(dataJson.optString("coral_uin"));
                        }
                    } catch (Throwable e) {
                        // Any error thrown while reading the body is reported with the transport
                        // code, which is 0 on this path.
                        getHost().getLogger().e(TAG, "parse json error");
                        callback.onFail(i, "parse response json error");
                        return;
                    }
                } else {
                    getHost().getLogger().e(TAG, "ret !=0");
                    callback.onFail(i, "ret !=0");
                    return;
                }

                callback.onSuccess(userCard);
            }

        });
    }

    private UserCardHost getHost() {
        return host;
    }

    /**
     * Appends each entry as "&key=value" with no URL encoding. For example, {suid=123} on the
     * release base gives ".../v1/live/user?&suid=123", with the ampersand directly after the
     * question mark.
     */
    public final String buildUserCardUrl(Map<String, String> params) {
        StringBuilder stringBuilder = new StringBuilder(host.isTestEnv() ?
                "https://dev.live-api.example/v1/live/user?" :
                "https://live-api.example/v1/live/user?");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            stringBuilder.append("&");
            stringBuilder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }
        String url = stringBuilder.toString();
        host.getLogger().d(TAG, "url=" + url);
        return url;
    }

    /**
     * The lifecycle and event hooks do nothing; the service keeps no state beyond host.
     */
    @Override
    public void clearEventOutput() {

    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public void onDestroy() {

    }
}
