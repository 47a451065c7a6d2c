package com.tencent.ams.fusion.service.splash.data;

import com.tencent.ams.fusion.service.data.DataRequest;

/**
 * A request for splash orders from the network: a custom request (the host's own) or one that
 * carries the host's loader parameters, for a warm or a cold start.
 */
public interface SplashDataRequest extends DataRequest {

    boolean isCustom();

    Object getCustomRequestParams();

    boolean isWarm();
}
