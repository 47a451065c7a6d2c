package com.tencent.ams.fusion.service.splash.data;

import com.tencent.ams.fusion.service.data.DataResult;

/**
 * What a splash data request gives back.
 */
public interface SplashDataResponse extends DataResult {
}
