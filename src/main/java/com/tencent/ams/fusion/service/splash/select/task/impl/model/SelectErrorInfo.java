package com.tencent.ams.fusion.service.splash.select.task.impl.model;

import android.util.Pair;

import com.tencent.ams.fusion.service.splash.data.InteractiveResourceInfo;
import com.tencent.ams.fusion.service.splash.data.JoinAdResourceInfo;
import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.fusion.service.splash.select.SelectRequest;

import java.util.Collections;
import java.util.List;

/**
 * Stands as the result of a selection in which no task gave an order: an empty order that keeps
 * the request it failed for. It has no ids, resources or show times.
 */
public class SelectErrorInfo implements SplashOrder {

    private final SelectRequest request;

    public SelectErrorInfo(SelectRequest request) {
        this.request = request;
    }

    public SelectRequest getRequest() {
        return request;
    }

    @Override
    public String getUoid() {
        return request != null ? request.getOrderId() : null;
    }

    @Override
    public String getCl() {
        return null;
    }

    @Override
    public String getTraceId() {
        return request != null ? request.getSessionId() : null;
    }

    @Override
    public int getOrderType() {
        return 0;
    }

    @Override
    public int getPriceMode() {
        return 0;
    }

    @Override
    public int getBrandType() {
        return 0;
    }

    @Override
    public int getResourceType() {
        return 0;
    }

    @Override
    public int getPvLimit() {
        return 0;
    }

    @Override
    public boolean isOfflineStop() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean isLowPriority() {
        return false;
    }

    @Override
    public boolean isResourceReady() {
        return false;
    }

    @Override
    public boolean isRealtimeFirstPlayOrder() {
        return false;
    }

    @Override
    public boolean isGlobalOptimalOrder() {
        return false;
    }

    @Override
    public boolean needDownloadAllSrcInRealtime() {
        return false;
    }

    @Override
    public String getImgUrl() {
        return null;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public List<Pair<Integer, Integer>> getEffectTimes() {
        return null;
    }

    @Override
    public List<PreloadResource> getImgUrlsForRealtime() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getVideoUrlsForRealtime() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getEggZipUrls() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getEggVideoUrls() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getFollowUIconUrls() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getFollowUVideoUrls() {
        return Collections.emptyList();
    }

    @Override
    public List<PreloadResource> getClickButtonImgUrls() {
        return Collections.emptyList();
    }

    @Override
    public long getRTDownloadTimeThreshold() {
        return 0;
    }

    @Override
    public long getResDownloadTimeOut() {
        return 0;
    }

    @Override
    public InteractiveResourceInfo getInteractiveResourceInfo() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForPreload() {
        return null;
    }

    @Override
    public JoinAdResourceInfo getJoinAdResourceInfoForRealtime() {
        return null;
    }

    @Override
    public SplashOrder replaceUrlIfNeeded(SplashOrder source) {
        return null;
    }
}
