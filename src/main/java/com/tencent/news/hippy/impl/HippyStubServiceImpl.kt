/*
 * Registers a HippyPlaceholderApi service that declares no members of its own.
 */
package com.tencent.news.hippy.impl

import com.tencent.news.hippy.api.HippyPlaceholderApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class HippyStubServiceImpl : HippyPlaceholderApi
