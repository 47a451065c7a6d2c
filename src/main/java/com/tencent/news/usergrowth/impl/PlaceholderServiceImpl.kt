package com.tencent.news.usergrowth.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.usergrowth.api.interfaces.GrowthPlaceholderApi

/**
 * Empty implementation registered for [GrowthPlaceholderApi].
 */
@Service
class PlaceholderServiceImpl : GrowthPlaceholderApi
