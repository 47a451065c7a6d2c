package com.tencent.qqlive.tvkplayer.qqliveasset.feature.vod;

import com.tencent.qqlive.tvkplayer.vinfo.api.feature.BuilderAccessTag;

/**
 * The caller's word, with one on-demand request, on whether the view it plays into shows HDR.
 */
public class TVKVodHdrFeatureParam implements BuilderAccessTag.LiveRepoCallbackDefaults {

    private final boolean viewSupportHdr;

    public TVKVodHdrFeatureParam(boolean viewSupportHdr) {
        this.viewSupportHdr = viewSupportHdr;
    }

    public boolean isViewSupportHdr() {
        return viewSupportHdr;
    }
}
