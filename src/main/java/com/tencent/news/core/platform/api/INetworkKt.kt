/*
 * Each access asks ApiRegistry for a network and otherwise uses ErrorAppNetwork, which fails every
 * request.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

private val errorAppNetwork by lazy { ErrorAppNetwork() }

val appNetwork: AppNetwork get() = ApiRegistry.instance.getAppNetwork() ?: errorAppNetwork
