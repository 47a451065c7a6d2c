/*
 * Registers an empty WeiboEventRouter implementation with the router through @Service.
 */
package com.tencent.news.ui.listitem.behavior

import com.tencent.news.biz.weibo.api.WeiboEventRouter
import com.tencent.news.qnrouter.annotation.Service

@Service(service = WeiboEventRouter::class)
class WeiboServiceImpl : WeiboEventRouter
