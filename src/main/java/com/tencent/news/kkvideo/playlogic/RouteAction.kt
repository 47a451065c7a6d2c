/*
 * Router API contract that performs an action for an Item, given a bundle and an optional context.
 */
package com.tencent.news.kkvideo.playlogic

import android.content.Context
import android.os.Bundle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api

@Api
interface RouteAction {
    fun execute(
        context: Context?,
        bundle: Bundle,
        item: Item
    )
}
