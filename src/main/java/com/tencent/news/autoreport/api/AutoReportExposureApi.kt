/*
 * Marker interface with no members, tagged as a router Api for exposure reporting.
 */
package com.tencent.news.autoreport.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AutoReportExposureApi
