package com.tencent.ams.fusion.utils;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;
import com.tencent.ams.fusion.service.splash.preload.resource.PreloadResource;
import com.tencent.ams.fusion.service.splash.select.task.impl.resource.AnimEndCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the resources of a splash order for the compensation download: those the splash needs to
 * be shown at all (its pictures and videos) and those only its extras use (the egg animation, the
 * follow-up icon and video, the click button's pictures).
 */
public final class ExitAnimListener {

    private ExitAnimListener() {
    }

    /** The order's pictures and videos; empty when there is no order. */
    public static List<PreloadResource> getAffectDisplayResourceList(AnimEndCallback.Params params) {
        List<PreloadResource> result = new ArrayList<>();
        SplashOrder order = params != null ? params.order : null;
        if (order == null) {
            return result;
        }
        addAll(result, order.getImgUrlsForRealtime());
        addAll(result, order.getVideoUrlsForRealtime());
        return result;
    }

    /** The resources of the order's extras; empty when there is no order. */
    public static List<PreloadResource> getNoAffectDisplayResourceList(AnimEndCallback.Params params) {
        List<PreloadResource> result = new ArrayList<>();
        SplashOrder order = params != null ? params.order : null;
        if (order == null) {
            return result;
        }
        addAll(result, order.getEggZipUrls());
        addAll(result, order.getEggVideoUrls());
        addAll(result, order.getFollowUIconUrls());
        addAll(result, order.getFollowUVideoUrls());
        addAll(result, order.getClickButtonImgUrls());
        return result;
    }

    private static void addAll(List<PreloadResource> target, List<PreloadResource> source) {
        if (source == null) {
            return;
        }
        for (PreloadResource resource : source) {
            if (resource != null && resource.getUrl() != null && !resource.getUrl().isEmpty()) {
                target.add(resource);
            }
        }
    }
}
