package com.tencent.ads.view;

import com.tencent.ads.service.AdResponse;

/**
 * What an ad view does with its ads: request them, drop a running request, take the answer or the
 * failure.
 */
public interface IAdViewBase {

    void requestAd(AdRequest adRequest);

    void cancelRequestAd();

    void handlerAdResponse(AdResponse adResponse);

    void fireFailedEvent(ErrorCode errorCode);
}
