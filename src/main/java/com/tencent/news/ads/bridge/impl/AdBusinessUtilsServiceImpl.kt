/*
 * Registers, through @Service, an AdBusinessPlaceholderApi implementation that declares no members
 * of its own.
 */
package com.tencent.news.ads.bridge.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tad.business.utils.AdBusinessPlaceholderApi

@Service
class AdBusinessUtilsServiceImpl : AdBusinessPlaceholderApi
