/*
 * Sends two kinds of request through the shared proxy base and parses their JSON replies: an
 * authorization request that carries app credentials and returns an access token with a lifetime,
 * and a recognition request that uploads a byte payload with that token and returns a list of
 * sentences. Each send method first stores its inputs in fields, then calls sendData with an
 * action string. addHostParams and handleResponse branch on that same string. handleResponse sets
 * the inherited isSuccess, errCode and errMsg, plus token, expiredTime, ret and dsrResults, which
 * the getters expose to the listener.
 */
package com.tencent.ams.adcore.tad.serverproxy;

import android.text.TextUtils;

import com.tencent.ams.adcore.tad.core.network.AbstractServerProxy;
import com.tencent.ams.adcore.tad.core.network.CommManager;
import com.tencent.ams.adcore.tad.core.network.Host;
import com.tencent.ams.adcore.tad.core.network.ICommCallback;
import com.tencent.ams.adcore.tad.core.network.IServerProxyListener;
import com.tencent.ams.adcore.utility.SLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dsr网络代理
 */
public class DsrServerProxy extends AbstractServerProxy {

    private static String SERVER_PARAMS_GRANT_TYPE = "grant_type";
    private static String SERVER_PARAMS_APPID = "appid";
    private static String SERVER_PARAMS_APP_SECRET = "secret";
    private static String SERVER_PARAMS_TOKEN = "access_token";

    private String appId;
    private String appSecret;
    private String token;

    private long expiredTime;

    private int ret;

    private ArrayList<DsrResult> dsrResults = new ArrayList<>();

    public DsrServerProxy(CommManager commManager, IServerProxyListener serverProxyListener) {
        super(commManager, serverProxyListener);
    }

    /**
     * 请求类型:授权
     */
    public void sendDsrAuthorization(String appId, String secret) {
        // The credentials are kept in fields because addHostParams receives only the action and
        // the host, and reads them from here.
        this.appId = appId;
        this.appSecret = secret;
        this.sendData(ICommCallback.MODE.READ, null, "dsrAuth", 1, 5000);
    }

    /**
     * 请求类型:识别
     */
    public void sendDsr(String token, byte[] data) {
        // Clearing first means getDsrResults does not still return sentences from an earlier
        // recognition while this request is pending.
        dsrResults.clear();
        this.token = token;
        this.sendData(ICommCallback.MODE.READ_WRITE, data, "dsr", 1, 5000);
    }

    @Override
    public void addHostParams(String action, Host host) {
        if ("dsrAuth".equals(action)) {
            // 如果直接配置host,则请求时不需要添加参数
            if (TextUtils.isEmpty(host.url)) {
                host.params.put(SERVER_PARAMS_GRANT_TYPE, "client_credential");
                host.params.put(SERVER_PARAMS_APPID, appId);
                host.params.put(SERVER_PARAMS_APP_SECRET, appSecret);
            }
        } else if ("dsr".equals(action)) {
            // Unlike the auth branch, the token is added whether or not host.url is set.
            host.params.put(SERVER_PARAMS_TOKEN, token);
        }
    }

    @Override
    public void handleResponse(String action, byte[] respData) {

        String respondStr;
        JSONObject targetJson = null;
        // If decoding or parsing fails, targetJson stays null, so the block below is skipped;
        // errCode is left as it was.
        try {
            respondStr = new String(respData, "utf-8");
            SLog.i(this.getClass().getName(), "received response:" + respondStr);
            targetJson = new JSONObject(respondStr);
        } catch (JSONException e) {
            isSuccess = false;
            errMsg = "parse response error";
        } catch (UnsupportedEncodingException e) {
            isSuccess = false;
            errMsg = "parse response error";
        }

        if (null != targetJson) {
            // handle json data
            try {
                // 根据action处理不同的json数据
                if ("dsrAuth".equals(action)) {
                    // The presence of either key alone counts as failure, even if the reply also
                    // holds an access_token.
                    if (targetJson.has("errcode") || targetJson.has("errmsg")) {
                        isSuccess = false;
                        errCode = targetJson.optString("errcode");
                        errMsg = targetJson.optString("errmsg");
                    } else {
                        isSuccess = true;
                        // A missing token becomes "", which DsrManager treats as a failed
                        // authorization and reports as an empty token.
                        token = targetJson.optString("access_token", "");
                        // expires_in is in seconds; DsrManager multiplies it by 1000, so 7200
                        // becomes 7,200,000 ms. A missing value gives -1.
                        expiredTime = targetJson.optLong("expires_in", -1);
                    }
                } else if ("dsr".equals(action)) {
                    // Cleared again so that each reply replaces the list rather than appending to
                    // it.
                    dsrResults.clear();
                    // A missing ret reads as -1 and goes down the failure branch.
                    ret = targetJson.optInt("ret", -1);
                    if (ret == 0) {
                        isSuccess = true;
                        // ret 0 without "res" is a success with an empty list. A "res" lacking
                        // "sentences" throws and is caught below as a parse error, and any
                        // sentences already added stay in the list.
                        if (targetJson.has("res")) {
                            JSONArray sentences = targetJson.getJSONObject("res").getJSONArray("sentences");
                            for (int i = 0; i < sentences.length(); i++) {
                                DsrResult result = DsrResult.from(sentences.getJSONObject(i));
                                dsrResults.add(result);
                            }
                        }
                    } else {
                        isSuccess = false;
                        errCode = targetJson.optString("errcode");
                        errMsg = targetJson.optString("errmsg");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isSuccess = false;
                errMsg = "parse response error";
            }
        }
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the raw expires_in seconds boxed as Long, or -1 when the reply had none.
     */
    public Long getExpired() {
        return expiredTime;
    }

    public int getRet() {
        return ret;
    }

    /**
     * Returns the live list, not a copy. DsrManager keeps this same reference, so a later sendDsr
     * clears the list it holds.
     */
    public ArrayList<DsrResult> getDsrResults() {
        return dsrResults;
    }

    public static class DsrResult {
        public String text;
        public float confidence;
        public float similarity;
        public String comment;

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            // "%2f" means a minimum width of 2 with the default six decimals, so a confidence of
            // 0.9 prints as "0.900000".
            buffer.append("[").append(text).append(";").append(String.format("%2f", confidence))
                    .append(";").append(String.format("%2f", similarity)).append(";")
                    .append(comment).append("]");
            return buffer.toString();
        }

        public static DsrResult from(JSONObject json) {
            DsrResult result = new DsrResult();
            result.text = json.optString("text");
            // A missing number gives NaN from optDouble, and a missing string gives "" from
            // optString.
            result.confidence = (float) json.optDouble("confidence");
            result.similarity = (float) json.optDouble("similarity");
            result.comment = json.optString("comment");
            return result;
        }
    }

}
