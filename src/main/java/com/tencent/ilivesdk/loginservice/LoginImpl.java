/*
 * Logs an account in over the host channel and keeps the resulting LoginState. Callers first store
 * credentials and client fields with setAccountInfo (setAuthTicket can later swap the id and key),
 * then call login. login builds a LoginRequest from those fields, sends it with a 60-second
 * timeout, and parses the LoginReply. An optional LoginFilter can reject a reply with a non-zero
 * code; otherwise the reply becomes the new loginInfo. Results reach the LoginCallback on the UI
 * thread.
 */
package com.tencent.ilivesdk.loginservice;

import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.nano.MessageNano;
import com.tencent.falco.base.libapi.channel.ChannelCallback;
import com.tencent.falco.base.libapi.log.Logger2;
import com.tencent.livesdk.accountengine.LoginCallback;
import com.tencent.falco.base.libapi.login.LoginFilter;
import com.tencent.falco.base.libapi.login.LoginServiceAdapter;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.login.LoginType;
import com.tencent.falco.base.libapi.login.UnregisterStatus;
import com.tencent.falco.utils.EncodeUtils;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.falco.utils.TimeUtils;
import com.tencent.ilivesdk.loginservice.proto.nano.AccountBaseInfo;
import com.tencent.ilivesdk.loginservice.proto.nano.ConfigKeyValue;
import com.tencent.ilivesdk.loginservice.proto.nano.KeyValueItem;
import com.tencent.ilivesdk.loginservice.proto.nano.LoginReply;
import com.tencent.ilivesdk.loginservice.proto.nano.LoginRequest;
import com.tencent.ilivesdk.loginservice.proto.nano.TicketInfo;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginImpl {

    private final LoginServiceAdapter host;
    /**
     * Replaced on success, reset to a fresh LoginState on channel failure, and returned as is by
     * getLoginInfo.
     */
    private LoginState loginInfo = new LoginState();
    /**
     * Optional command override; null or empty falls back to the default command in login.
     */
    private String loginCmd;

    private String accountId;
    private String authKey;
    private String authAppid;
    private String clientType;
    private String device;
    private String versionCode;
    private LoginType loginType;
    private String extData;
    /**
     * Set from setAccountInfo's accountType argument; read only when building WX and QQ extData.
     */
    private String userId;
    private byte[] businessExtData;

    /**
     * Set in buildLoginInfo to TimeUtils.now() divided by 1000; it and a2ExpireTime (the reply's
     * authKeyExpireTime) are only logged in this class.
     */
    private long lastLoginTime;
    private long a2ExpireTime;

    public LoginImpl(LoginServiceAdapter serviceContext) {
        host = serviceContext;
    }

    public void login(LoginCallback callback, LoginFilter loginFilter) {
        LoginRequest loginReq = buildLoginRequest();

        byte[] loginReqByte = MessageNano.toByteArray(loginReq);

        String cmd;
        if (TextUtils.isEmpty(loginCmd)) {
            cmd = "ilive.commproxy.trpc.ilive-login_svr-login_svr-Login";
        } else {
            cmd = loginCmd;
        }
        Logger2.i(TAG, "login cmd = " + cmd);

        host.getChannel().sendMessageWithType(cmd,
                loginReqByte,
                (int) TimeUnit.SECONDS.toMillis(60),
                new ChannelCallback() {
                    @Override
                    public void onResult(boolean timeOut, int errCode, String errMsg) {
                        // Any channel failure, timeout or not, discards the previous login state
                        // before reporting.
                        loginInfo = new LoginState(); // clear info
                        callbackFail(callback, errCode, errMsg);

                    }

                    @Override
                    public void onData(byte[] buff) {
                        // A parse error or any exception while handling the reply is reported as
                        // code -1 with the exception's message; unlike onResult, loginInfo is not
                        // cleared.
                        try {
                            LoginReply loginReply = LoginReply.parseFrom(buff);
                            handleLoginReply(loginReply, callback, loginFilter);
                        } catch (Exception e) {
                            callbackFail(callback, -1, e.getLocalizedMessage());
                            Logger2.printException(TAG, e);
                        }
                    }
                });
    }

    private void handleLoginReply(LoginReply loginReply, final LoginCallback callback, LoginFilter loginFilter) {
        int errCode = 0;
        String errMsg = null;
        byte[] businessExtData = loginReply.businessExtData;
        // The filter runs only when both the reply's businessExtData and the filter are non-null,
        // and a null Pair keeps errCode 0. Example: filter returns (1001, "banned") ->
        // callbackFail(1001, "banned") and loginInfo is left unchanged.
        if (businessExtData != null && loginFilter != null) {
            Pair<Integer, String> info = loginFilter.filter(businessExtData);
            if (info != null) {
                errCode = info.first;
                errMsg = info.second;
            }
        }

        Logger2.i(TAG, "login result, code = " + errCode + " msg = " + errMsg);

        if (errCode != 0) {
            callbackFail(callback, errCode, errMsg);
        } else {
            LoginState loginState = buildLoginInfo(loginReply);
            Logger2.i(TAG, "lastLoginTime=" + lastLoginTime + ", a2ExpireTime=" + a2ExpireTime + ", loginInfo=" + loginState.toString());

            // Assigned before the callback is posted, so getLoginInfo already returns the new
            // state when onSuccess runs.
            loginInfo = loginState;
            callbackSuccess(callback, loginState);
        }
    }

    private void callbackSuccess(final LoginCallback callback, final LoginState loginInfo) {
        if (callback == null) {
            return;
        }
        // With a null callback nothing is posted, but the state update above has already happened.
        HandlerUtils.runOnUiThread(() -> notifySuccess(callback, loginInfo));
    }

    private void callbackFail(final LoginCallback callback, final int code, final String msg) {
        if (callback == null) {
            return;
        }
        HandlerUtils.runOnUiThread(() -> notifyFail(callback, code, msg));
    }

    private static void notifySuccess(LoginCallback callback, LoginState loginInfo) {
        callback.onSuccess(loginInfo);

    }

    private static void notifyFail(LoginCallback callback, int code, String msg) {
        callback.onFail(code, msg);

        Logger2.getInstance()
                .e("登录失败", "LoginImpl", "login fail, code = " + code + ", msg = " + msg);
    }

    private LoginRequest buildLoginRequest() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.accountId = accountId;
        // clientType and versionCode must be decimal integer strings, or Integer.parseInt throws
        // before anything is sent. authAppid and businessExtData get non-null defaults ("" and an
        // empty array); the other strings are passed as set.
        loginRequest.clientType = Integer.parseInt(clientType);
        loginRequest.authAppid = authAppid == null ? "" : authAppid;
        loginRequest.authKey = authKey;
        loginRequest.device = device;
        loginRequest.versionCode = Integer.parseInt(versionCode);
        loginRequest.extData = buildExtData();
        loginRequest.businessExtData = businessExtData == null ? new byte[0] : businessExtData;
        return loginRequest;
    }

    private LoginState buildLoginInfo(LoginReply loginReply) {
        // A non-empty businessUid replaces accountId, while originalAccountId keeps the caller's
        // id. Example: accountId "a1", businessUid "b9" -> accountId "b9", originalAccountId "a1".
        LoginState loginInfo = new LoginState();

        loginInfo.accountId = accountId;
        loginInfo.authKey = authKey;
        loginInfo.originalAccountId = accountId;

        // If accountBaseInfo or tickets is null, the NullPointerException reaches login's catch
        // and is reported as code -1.
        AccountBaseInfo accountBaseInfo = loginReply.accountBaseInfo;
        String businessId = accountBaseInfo.businessUid;
        loginInfo.businessUid = businessId;
        if (!TextUtils.isEmpty(businessId)) {
            loginInfo.accountId = businessId;
        }
        loginInfo.uid = accountBaseInfo.uid;
        loginInfo.tinyid = accountBaseInfo.tinyid;
        loginInfo.unregisterStatus = UnregisterStatus.get(accountBaseInfo.status);

        loginInfo.loginType = loginType;

        TicketInfo ticketInfo = loginReply.tickets;
        lastLoginTime = TimeUtils.now() / 1000;
        // Only the encoded form of the ticket key is kept, as a2.
        loginInfo.a2 = EncodeUtils.encode(ticketInfo.authKey);
        a2ExpireTime = ticketInfo.authKeyExpireTime;

        loginInfo.configInfo = configToJson(loginReply.config);

        return loginInfo;
    }

    /**
     * Produces {"items":[{"key":..,"value":..},...]}. items is attached before the loop, so a
     * failure midway, including a null config, still returns the entries added so far, at least
     * {"items":[]}.
     */
    private String configToJson(ConfigKeyValue config) {
        JSONObject json = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            json.put("items", items);

            for (int i = 0; i < config.items.length; i++) {
                KeyValueItem item = config.items[i];
                JSONObject itemJ = new JSONObject();
                itemJ.put("key", item.key);
                itemJ.put("value", item.value);
                items.put(itemJ);
            }
        } catch (Exception e) {
            Logger2.printException(TAG, e);
        }
        return json.toString();
    }

    @SuppressWarnings("all")
    private String buildExtData() {
        String extData = "";
        if (!TextUtils.isEmpty(this.extData)) {
            extData = this.extData;
        } else {
            switch (loginType) {
                case WX:
                    extData = "1:" + userId;
                    break;
                case QQ:
                    extData = "0:" + userId;
                    break;
                case GUEST:
                    extData = "sp_live_platform_guest";
                    break;
            }
        }
        return extData;
    }

    public LoginState getLoginInfo() {
        return loginInfo;
    }


    /**
     * Updates the credentials for later logins and patches the current loginInfo in place; a
     * changed id is only logged as a warning and does not reset the login state.
     */
    public void setAuthTicket(String accountId, String authKey) {
        Logger2.i(TAG, "setAuthTicket-> accountId=" + accountId);

        if (!TextUtils.equals(this.accountId, accountId)) {
            Logger2.w(TAG, "setAuthTicket-> Id has changed, oldId=" + this.accountId + ", newId=" + accountId);
        }

        this.accountId = accountId;
        this.authKey = authKey;

        if (loginInfo != null) {
            loginInfo.accountId = accountId;
            loginInfo.authKey = authKey;
        }
    }

    /**
     * Must run before login, since buildLoginRequest reads these fields.
     */
    public void setAccountInfo(boolean isTest, String accountId, String authKey, String authAppid, String clientType, String device,
                               String versionCode, LoginType loginType, String extData,
                               String accountType, String cmd, byte[] businessExtData) {

        this.accountId = accountId;
        this.authKey = authKey;
        this.authAppid = authAppid;
        this.clientType = clientType;
        this.device = device;
        this.versionCode = versionCode;

        this.loginType = loginType;
        this.extData = extData;
        this.userId = accountType;
        this.loginCmd = cmd;
        this.businessExtData = businessExtData;
    }

    private static final String TAG = "LoginImpl";

}
