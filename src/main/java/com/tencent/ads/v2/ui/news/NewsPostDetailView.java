/*
 * A NewsDetailView for post-roll buttons that fixes the text size at 12 and the corner radius at
 * 24 density-scaled pixels, and keeps everything else from the base class.
 */
package com.tencent.ads.v2.ui.news;

import android.content.Context;

import com.tencent.ads.data.AdItem;
import com.tencent.ams.adcore.utility.AdCoreUtils;

public class NewsPostDetailView extends NewsDetailView {


    public NewsPostDetailView(Context context, AdItem adItem) {
        super(context, adItem);

    }

    @Override
    public float textSize() {
        return 12;
    }

    @Override
    public int roundCorner() {
        return (int) (24 * AdCoreUtils.sDensity);
    }

}
