/*
 * Router-registered service class implementing PrivacyServiceApi, with no members of its own.
 */
package com.tencent.news.privacy.impl

import com.tencent.news.privacy.api.PrivacyServiceApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class PrivacyServiceImpl : PrivacyServiceApi {

}
