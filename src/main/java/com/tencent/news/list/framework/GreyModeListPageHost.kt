/*
 * Adds a grey-mode support flag to the ListPageHost contract.
 */
package com.tencent.news.list.framework

interface GreyModeListPageHost : ListPageHost {
    fun supportChannelGreyMode(): Boolean
}
