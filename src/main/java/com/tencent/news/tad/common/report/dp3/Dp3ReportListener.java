/*
 * Declares reporting a Dp3Record with a force-exposure flag, and reporting a time delta for an
 * IAdvert.
 */
package com.tencent.news.tad.common.report.dp3;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.data.IAdvert;

@Api
public interface Dp3ReportListener {

    void reportRecord(Dp3Record dp3Record, boolean forceExpReport);

    void reportDuration(long deltaTime, IAdvert advert);
}
