/*
 * Interface marked @Api that declares no methods.
 */
package com.tencent.news.topic.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicPlaceholder
