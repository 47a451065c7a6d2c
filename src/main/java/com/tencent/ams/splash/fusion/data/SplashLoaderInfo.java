/*
 * Pairs a SplashAdLoader with a resource URL as plain public fields.
 */
package com.tencent.ams.splash.fusion.data;

import com.tencent.ams.splash.data.SplashAdLoader;

public class SplashLoaderInfo {
    public SplashAdLoader adLoader;
    public String resourceUrl;
}
