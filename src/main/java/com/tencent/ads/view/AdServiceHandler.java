package com.tencent.ads.view;

import com.tencent.ams.adcore.view.AdCoreServiceHandler;
import com.tencent.ads.data.AdItem;

/**
 * The host app's services as the video ad SDK asks for them: those of the ad core, plus being told
 * how long a post-roll ad was watched.
 */
public interface AdServiceHandler extends AdCoreServiceHandler {

    void onPostAdReportDuration(AdItem adItem);
}
