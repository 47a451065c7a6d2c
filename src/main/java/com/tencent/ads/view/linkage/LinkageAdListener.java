package com.tencent.ads.view.linkage;

import com.tencent.ads.data.AdVideoItem;
import com.tencent.ads.view.AdListener;

/**
 * An ad listener that also plays linkage ads: it is handed each ad's video with its linkage panel
 * as the ad switches, and told when the ads of a type have finished.
 */
public interface LinkageAdListener extends AdListener {

    void onSwitchAd(int adType, AdVideoItem adVideoItem, LinkageView linkageView);

    void onFinishAd(int adType);
}
