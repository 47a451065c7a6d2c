/*
 * Declares callbacks for when a mid-video ad's web view appears and when it is removed.
 */
package com.tencent.news.video.ad;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.video.ad.config.VideoMidAd;

public interface VideoMidAdListener {
    void onWebViewShow(VideoMidAd videoMidAd, Item item, String str);
    void onWebViewRemoved(VideoMidAd videoMidAd, Item item, String str);
}
