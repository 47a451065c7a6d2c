package com.tencent.news.suspends

import com.tencent.renews.network.base.command.TNRequestBuilder

/**
 * 调试模式下对请求构建器的默认配置：什么也不做
 */
internal val PostFlowBuilderAction = { _: TNRequestBuilder<Any> -> }
