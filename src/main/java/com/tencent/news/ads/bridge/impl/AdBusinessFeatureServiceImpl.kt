/*
 * Registers, through @Service, an AdEmptyApi implementation that adds no members of its own.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tad.business.utils.AdEmptyApi

@Service
class AdBusinessFeatureServiceImpl : AdEmptyApi
