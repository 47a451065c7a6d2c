/*
 * Lets a component receive the page context and channel model. Both methods default to doing
 * nothing, so implementers override only what they need.
 */
package com.tencent.news.page.framework

import com.tencent.news.list.protocol.IChannelModel

interface PageInjectable {
    fun onInjectPageContext(context: PageContext2) {
    }

    fun onInjectPageModel(model: IChannelModel) {
    }
}
