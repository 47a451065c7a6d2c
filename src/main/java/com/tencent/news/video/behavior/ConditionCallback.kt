/*
 * Declares one method that receives a callback returning a Boolean.
 */
package com.tencent.news.video.behavior

/**
 * 条件回调
 */
interface ConditionCallback {

    fun checkCondition(callback: () -> Boolean)
}
