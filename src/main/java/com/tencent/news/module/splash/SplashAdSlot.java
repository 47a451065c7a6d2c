/*
 * Marker type with no methods, implemented by AdFollowUHolder.
 */
package com.tencent.news.module.splash;

public interface SplashAdSlot {

}
