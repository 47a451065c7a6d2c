package com.tencent.news.tad.business.manager;

import com.tencent.news.qnrouter.annotation.Api;

/**
 * Told when a channel list request goes out carrying ad parameters, so that the ad exposure
 * bookkeeping can match later exposures to that request.
 */
@Api
public interface ICommonExposureService {

    void onAdRequest(int requestId, String channelId);
}
