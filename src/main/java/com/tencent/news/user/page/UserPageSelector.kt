/*
 * Picks a user page destination at routing time. With the switch on, match type 1 goes to "/shell"
 * and other types go to "/struct/user". Otherwise the legacy path given at construction is used.
 * For match type 1 with the switch on, it also adds a struct page data loader before routing.
 */
package com.tencent.news.user.page

import com.tencent.news.arch.struct.loader.StructPageDataLoader
import com.tencent.news.qnrouter.base.AbstractInterceptor
import com.tencent.news.qnrouter.component.BaseInterceptor
import com.tencent.news.qnrouter.component.request.ComponentRequest

class UserPageSelector(private val targetPath: String) : BaseInterceptor() {

    // When the struct page is enabled, route to the struct page instead of the legacy target.
    override fun getResult(
        tags: List<String>?,
        componentRequest: ComponentRequest?,
        matchType: Int
    ): String {
        return if (UserStructPageSwitch.isUserStructPageEnabled()) {
            if (matchType == 1) "/shell" else "/struct/user"
        } else {
            targetPath
        }
    }

    override fun getOuterInterceptors(
        tags: List<String>,
        componentRequest: ComponentRequest?,
        matchType: Int
    ): List<AbstractInterceptor<*>>? {
        if (matchType == 1 && UserStructPageSwitch.isUserStructPageEnabled()) {
            return listOf(StructPageDataLoader())
        }
        // Returning null adds no outer interceptors.
        return null
    }
}
