/*
 * Live message handler contract: a type and id filter, then payload delivery.
 */
package com.tencent.news.ilive.msg

interface ILiveMsgReceiver {
    fun matches(msgType: Int, msgId: Long): Boolean

    fun onMessage(data: Map<String, Any>?)
}
