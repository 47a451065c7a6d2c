/*
 * Router-registered service class implementing PrivacyEventApi, with no members of its own.
 */
package com.tencent.news.privacy.report

import com.tencent.news.privacy.api.PrivacyEventApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PrivacyReportService : PrivacyEventApi {

}
