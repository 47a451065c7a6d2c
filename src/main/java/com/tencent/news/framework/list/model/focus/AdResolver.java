package com.tencent.news.framework.list.model.focus;

/**
 * Finds the ad that a focus ad cell shows; FocusAdItem is valid only when one resolves.
 */
public interface AdResolver {
    /**
     * Returns the ad data for the given cell, or null when none is found for it.
     */
    Object resolveAd(FocusAdItem item);
}
