/*
 * Declares a router-exposed service that is initialised with a Context and tries to play a next
 * item after a delay, with an onFalse callback and a Boolean result.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface VerticalVideoLauncher {

    fun init(context: Context)

    fun tryPlayNext(item: Item, delay: Long, onFalse: () -> Unit): Boolean

}
