/*
 * Exposes TadPluginApi through the router's @Service annotation, adding no members of its own.
 */
package com.tencent.news.ads.plugin

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tad.plugin.TadPluginApi

@Service
class AdPluginImpl : TadPluginApi
