/*
 * Sends the click report for an ad order that opens an app and returns the data object of the JSON
 * reply. doOpenAppClickRequest fills the URL macros, and when asynchronous click is enabled for
 * the order it sends a request carrying the header built by buildHeaderList.
 */
package com.tencent.ams.splash.http;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.SplashHttpUtils;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 效果单请求。
 */
public class EffectRequest {
    private static final String TAG = "EffectRequest";

    /**
     * 点击上报请求
     *
     * @param order 对应的广告单
     * @param url   用于点击上报的url
     * @return 点击上报的结果json
     */
    public static JSONObject doOpenAppClickRequest(TadOrder order, String url, int needOriginalUrl) {
        // Null is returned when the order is null, the reply is empty or unparseable, the reply
        // lacks a data object, or the data has no non-empty clickid.
        if (order == null) {
            return null;
        }
        JSONObject resultJson = null;
        url = TadUtil.replaceMacros(url,
                TadUtil.getReportCode(order, needOriginalUrl),
                "1",
                order.clickCount);
        // The order's return type is changed to 2 before the request is made, whatever the
        // outcome.
        order.setReturnType(2);
        // The timeout is read from SplashConfig on every call.
        int timeout = SplashConfig.getInstance().getEffectClickInfoCgiTimeout();
        SLog.d(TAG, "doOpenAppClickRequest, clickUrl: " + url + ", timeout: " + timeout);
        String jsonRet;
        if (TadUtil.isAsyncClickEnabled(order)) {
            jsonRet =
                    SplashHttpUtils.getHttpJsonWithHeaders(
                            url, timeout, 0, buildHeaderList(order));
        } else {
            jsonRet = SplashHttpUtils.getHttpJson(url, timeout, 0);
        }
        SLog.d(TAG, "doOpenAppClickRequest, jsonRet: " + jsonRet);
        if (!TextUtils.isEmpty(jsonRet)) {
            try {
                JSONObject obj = new JSONObject(jsonRet);
                JSONObject dataObj = obj.getJSONObject("data");
                if (dataObj != null && !TextUtils.isEmpty(dataObj.optString("clickid"))) {
                    resultJson = dataObj;
                }
            } catch (Throwable e) {
                SLog.e(TAG, "doOpenAppClickRequest, doOpenAppClickRequest error.", e);
            }
        }
        return resultJson;
    }

    public static List<Pair<String, String>> buildHeaderList(TadOrder order) {
        // Always a single QZ-GDT header, whose value is the order's clickId with its count
        // placeholder replaced by the click count.
        List<Pair<String, String>> headerList = new ArrayList<>();
        Pair<String, String> qzGdtPair =
                new Pair<>("QZ-GDT",
                        TadUtil.replaceCountPlaceholder(order.clickId, order.clickCount));
        headerList.add(qzGdtPair);
        return headerList;
    }
}
