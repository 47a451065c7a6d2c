/*
 * Declares an @Api interface whose single method builds a HippyAPIProvider.
 */
package com.tencent.news.hippy.framework.core

import com.tencent.mtt.hippy.HippyAPIProvider
import com.tencent.news.qnrouter.annotation.Api

/**
 * 提供HippyAPIProvider
 */
@Api
interface HippyApiProviderSource {
    fun createApiProvider(): HippyAPIProvider
}
