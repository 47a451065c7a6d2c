package com.tencent.ams.fusion.service.splash.data;

/**
 * The answer to a splash order request: a response that also tells its error code (0 for none).
 */
public interface SplashResult extends SplashDataResponse {

    int getErrorCode();
}
