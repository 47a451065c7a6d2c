/*
 * Declares one callback that reports an IAdvert with an extra string and an index.
 */
package com.tencent.news.tad.common.report;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.data.IAdvert;

@Api
public interface AdReportListener {

    void reportAdvert(IAdvert advert, String ext1, int index);
}
