package com.tencent.ams.fusion.utils;

/**
 * Called when a new preload list is stored while fusion selection is on: as the show counts of
 * the newly delivered orders are reset beside it, clearExposures() clears the fusion selection's own daily
 * exposure counts (FusionExposureUtil).
 */
public final class FusionExposureCleaner {

    private FusionExposureCleaner() {
    }

    public static void clearExposures() {
        FusionExposureUtil.clearExposures();
    }
}
