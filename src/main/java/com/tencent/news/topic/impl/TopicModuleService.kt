/*
 * Registers an empty TopicPlaceholder service that adds no members of its own.
 */
package com.tencent.news.topic.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.topic.api.TopicPlaceholder

@Service
class TopicModuleService : TopicPlaceholder
