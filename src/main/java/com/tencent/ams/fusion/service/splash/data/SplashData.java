package com.tencent.ams.fusion.service.splash.data;

import com.tencent.ams.fusion.service.Service2;

/**
 * The splash data service the host app registers with the fusion services.
 */
public interface SplashData extends Service2 {
}
