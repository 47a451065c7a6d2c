/*
 * Supplies the page type by returning ChannelNavigator's top channel, which may be null.
 */
package com.tencent.news.boss

import com.tencent.news.qnrouter.annotation.Service

@Service
class DefaultPageTypeProvider : PageTypeProvider {
    override fun getPageType(): String? {
        return ChannelNavigator.getTopChannel()
    }
}
