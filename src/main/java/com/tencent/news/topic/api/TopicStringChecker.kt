/*
 * Interface, marked @Api, that tests a non-null string and returns a Boolean.
 */
package com.tencent.news.topic.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicStringChecker {
    fun check(str: String): Boolean
}
