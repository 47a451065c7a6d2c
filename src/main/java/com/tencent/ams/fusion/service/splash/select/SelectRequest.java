/*
 * Read-only description of a selection request: identifiers, cache-only and preload switches, a
 * timeout in milliseconds, session and retry data, and free-form params and extra.
 */
package com.tencent.ams.fusion.service.splash.select;

import java.util.Map;

public interface SelectRequest {

    String getAppId();

    String getOrderId();

    int getAdType();

    int getSource();

    int getPosition();

    boolean isCacheOnly();

    int getTimeoutMs();

    long getStartTime();

    boolean isSplashAd();

    boolean isVideo();

    boolean isDebug();

    boolean isPreload();

    int getCallFrom();

    String getSessionId();

    int getRetryCount();

    boolean isReplay();

    Map getParams();

    Object getExtra();
}
