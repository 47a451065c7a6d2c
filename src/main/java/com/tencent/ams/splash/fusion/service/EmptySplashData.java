/*
 * Implements SplashData with no fields or methods of its own, so an instance carries no splash
 * data.
 */
package com.tencent.ams.splash.fusion.service;

import com.tencent.ams.fusion.service.splash.data.SplashData;

public class EmptySplashData implements SplashData {

}
