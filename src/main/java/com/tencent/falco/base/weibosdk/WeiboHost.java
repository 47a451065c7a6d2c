/*
 * Supplies WeiboSdkImpl with its image loader and the app key used at install.
 */
package com.tencent.falco.base.weibosdk;

import com.tencent.falco.base.libapi.imageloader.ImageLoader;

public interface WeiboHost {

    ImageLoader getImageLoader();

    String getAppKey();
}
