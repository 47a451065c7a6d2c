package com.tencent.ams.fusion.service.splash.model;

import android.util.Pair;

import com.tencent.ams.fusion.service.splash.data.InteractiveResourceInfo;
import com.tencent.ams.fusion.service.splash.data.JoinAdResourceInfo;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;

import java.util.List;

/**
 * A splash ad order as the selection service sees it: its ids, type and price mode, the times it
 * may show, and the resources that must be downloaded before (or while) it plays.
 */
public interface SplashOrder {

    String getUoid();

    String getCl();

    String getTraceId();

    int getOrderType();

    int getPriceMode();

    int getBrandType();

    int getResourceType();

    int getPvLimit();

    boolean isOfflineStop();

    boolean isEmpty();

    boolean isLowPriority();

    boolean isResourceReady();

    boolean isRealtimeFirstPlayOrder();

    boolean isGlobalOptimalOrder();

    boolean needDownloadAllSrcInRealtime();

    String getImgUrl();

    String getVideoUrl();

    /** The time spans (start, end) in which the order may show. */
    List<Pair<Integer, Integer>> getEffectTimes();

    List<PreloadResource> getImgUrlsForRealtime();

    List<PreloadResource> getVideoUrlsForRealtime();

    List<PreloadResource> getEggZipUrls();

    List<PreloadResource> getEggVideoUrls();

    List<PreloadResource> getFollowUIconUrls();

    List<PreloadResource> getFollowUVideoUrls();

    List<PreloadResource> getClickButtonImgUrls();

    long getRTDownloadTimeThreshold();

    long getResDownloadTimeOut();

    InteractiveResourceInfo getInteractiveResourceInfo();

    JoinAdResourceInfo getJoinAdResourceInfoForPreload();

    JoinAdResourceInfo getJoinAdResourceInfoForRealtime();

    /** This order with the resource urls of the given one where they differ, or null to keep it. */
    SplashOrder replaceUrlIfNeeded(SplashOrder source);
}
