/*
 * Declares no members, so any behavior comes from defaults declared in GrowthAnchorApi itself.
 */
package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.GrowthAnchorApi

/**
 * Empty implementation registered for [GrowthAnchorApi].
 */
@Service(
    service = GrowthAnchorApi::class
)
class PlaceholderPushServiceImpl : GrowthAnchorApi
