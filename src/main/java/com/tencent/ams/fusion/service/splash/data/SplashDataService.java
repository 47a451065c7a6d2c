package com.tencent.ams.fusion.service.splash.data;

import com.tencent.ams.fusion.service.Service2;
import com.tencent.ams.fusion.service.data.DataCallback;

/**
 * Fetches splash orders from the network (the host registers it).
 */
public interface SplashDataService extends Service2 {

    void requestAsync(SplashDataRequest dataRequest,
            DataCallback<SplashDataRequest, SplashDataResponse> callback);

    SplashDataResponse requestSync(SplashDataRequest dataRequest);
}
