/*
 * Exposes a single privacy state value that is typed as Any.
 */
package com.tencent.news.privacy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PrivacyStateProvider {
    val privacyState: Any
}
