/*
 * Exposes read-only privacy prompt data: enabled and agreed flags, title, content, policy URL, and
 * button text.
 */
package com.tencent.news.privacy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PrivacyInfoProvider {
    val isPrivacyEnabled: Boolean
    val privacyTitle: String
    val isAgreed: Boolean
    val privacyContent: String
    val policyUrl: String
    val buttonText: String
}
