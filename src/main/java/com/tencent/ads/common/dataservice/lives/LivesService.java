package com.tencent.ads.common.dataservice.lives;

import com.tencent.ads.common.dataservice.DataService;
import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.cache.CacheService;

/**
 * Loads the ads of LivesRequests, from the network and from its cache as each request's cache type
 * says.
 */
public interface LivesService extends DataService<Request, Response> {

    CacheService cache();
}
