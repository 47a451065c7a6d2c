/*
 * Empty callback type that FusionSplashAdManager registers with the fusion event service.
 */
package com.tencent.ams.splash.fusion;

public class FusionSplashCallback {
}
