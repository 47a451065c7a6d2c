/*
 * A TadHttpListener that measures how long a request took and which network it used, and logs the
 * outcome. onStart records the start time and network. onReceived, onFailed, refreshTimeCost or
 * setTimeCost then fill timeCost for later reads through the getters.
 */
package com.tencent.ams.splash.http;

import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;

/** 请求监听. */

public class RequestListener2 implements TadHttpListener {
    private static final String TAG = "TadRequestListener";
    /**
     * Kept as "lv" when the no-argument constructor is used.
     */
    public String adType = "lv";
    public long startTime;
    public long timeCost;
    public String netString;

    public RequestListener2() {
    }

    /** 带广告类型. */
    public RequestListener2(String adType) {
        this.adType = adType;
        // The preset "wifi" holds only until onStart, which overwrites netString with the
        // refreshed network status.
        if ("vi".equals(adType)) {
            netString = "wifi";
        }
    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        netString = TadUtil.refreshNetStatus();
    }

    @Override
    public void onReceived(String response, @RequestType int requestType) {
        // Measured from onStart; if onStart never ran, startTime is 0 and the cost equals the
        // current epoch time.
        timeCost = System.currentTimeMillis() - startTime;
        SLog.d(TAG, "fetch resource success, adType: " + adType + ", netString: "
                + netString + ", timeCost: " + timeCost);
    }

    @Override
    public void onFailed(@RequestType int requestType) {
        timeCost = System.currentTimeMillis() - startTime;
        SLog.w(TAG, "fetch resource error, adType: " + adType + ", netString: "
                + netString + ", timeCost: " + timeCost);
    }

    public String getNetString() {
        return netString;
    }

    public long getTimeCost() {
        return timeCost;
    }

    /** 刷新请求时间. */
    public void refreshTimeCost() {
        timeCost = System.currentTimeMillis() - startTime;
        SLog.d(TAG, "fetch resource success, adType: " + adType + ", netString: "
                + netString + ", timeCost: " + timeCost);
    }

    /** 设置请求耗时. */
    public void setTimeCost(long timeCost) {
        // Replaces the measured cost with the caller's value and logs it with the same success
        // message.
        this.timeCost = timeCost;
        SLog.d(TAG, "fetch resource success, adType: " + adType + ", netString: "
                + netString + ", timeCost: " + this.timeCost);
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}
