/*
 * Interface, marked @Api, that holds a Boolean toggle state through a getter and a setter.
 */
package com.tencent.news.topic.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TopicToggleable {
    fun isToggled(): Boolean
    fun setToggled(status: Boolean)
}
