/*
 * Carries the parameters of one splash selection as a SelectRequest. Callers fill the public
 * fields through the setters, and the interface getters read them back, several of them from a
 * field whose name differs from the getter. Some getters return fixed values or global settings
 * instead of fields.
 */
package com.tencent.ams.splash.fusion.select;

import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;
import com.tencent.ams.splash.fusion.data.SplashLoaderInfo;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.Map;

public class SplashSelectParams implements SelectRequest {
    public String appId;
    public int adType;
    public boolean isPreview;
    public boolean isOfflineStop;
    public int orderType;
    public Map extras;
    public String selectId;
    public boolean isRealTime;
    public boolean isResourceReady;
    public String traceId;
    public SplashLoaderInfo loaderInfo;
    public int resourceType;

    @Override
    public String getSessionId() {
        return selectId;
    }

    @Override
    public String getOrderId() {
        return traceId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    /**
     * Ignores the adType field and parses the channel id from AdCoreSetting, falling back to 0
     * when it does not parse; the adType field is returned by getPosition instead.
     */
    @Override
    public int getAdType() {
        return TadUtil.parseInt(AdCoreSetting.getChid(), 0);
    }

    @Override
    public int getPosition() {
        return adType;
    }

    @Override
    public int getCallFrom() {
        return 5;
    }

    /**
     * Returns the order type stored by setOrderType, not a timeout.
     */
    @Override
    public int getTimeoutMs() {
        return orderType;
    }

    /**
     * Returns the resource type stored by setResourceType.
     */
    @Override
    public int getRetryCount() {
        return resourceType;
    }

    @Override
    public long getStartTime() {
        return 0;
    }

    /**
     * isCacheOnly, isSplashAd, isDebug and isPreload report isPreview, isOfflineStop, isRealTime
     * and isResourceReady respectively.
     */
    @Override
    public boolean isCacheOnly() {
        return isPreview;
    }

    @Override
    public boolean isSplashAd() {
        return isOfflineStop;
    }

    @Override
    public boolean isDebug() {
        return isRealTime;
    }

    @Override
    public boolean isReplay() {
        return false;
    }

    /**
     * The extra object is the SplashLoaderInfo from setLoaderInfo, so readers must cast it to that
     * type.
     */
    @Override
    public Object getExtra() {
        return loaderInfo;
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public Map getParams() {
        return extras;
    }

    @Override
    public boolean isPreload() {
        return isResourceReady;
    }

    @Override
    public int getSource() {
        return 0;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRealTime(boolean realTime) {
        isRealTime = realTime;
    }

    public void setResourceReady(boolean resourceReady) {
        isResourceReady = resourceReady;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setLoaderInfo(SplashLoaderInfo loaderInfo) {
        this.loaderInfo = loaderInfo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setPreview(boolean preview) {
        this.isPreview = preview;
    }

    public void setOfflineStop(boolean offlineStop) {
        this.isOfflineStop = offlineStop;
    }

    /**
     * Accepts a timeout but keeps nothing, so getTimeoutMs is unaffected by it.
     */
    public void setTimeout(long timeout) {

    }

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }
}
