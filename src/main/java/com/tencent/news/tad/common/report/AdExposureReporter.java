/*
 * Declares reporting an IAdvert exposure and a flush call, with no bodies.
 */
package com.tencent.news.tad.common.report;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.data.IAdvert;

@Api
public interface AdExposureReporter {
    void reportExposure(IAdvert advert);

    void flush();
}
