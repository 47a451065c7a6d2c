package com.tencent.ams.fusion.service.resdownload;

import com.tencent.ams.fusion.service.splash.model.SplashOrder;

/**
 * One resource to download: its order, its type (1 image, 2 video), its url (or vid) and its extra
 * info (the encrypt type of the file).
 */
public interface ResRequest {

    SplashOrder getOrder();

    int getResourceType();

    String getUrl();

    int getExtraInfo();
}
