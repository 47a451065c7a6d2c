/*
 * Registered as the UserCardFactory service, it returns a new HomeTab4Fragment as the UserCard on
 * each create call.
 */
package com.tencent.news.user.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.user.HomeTab4Fragment
import com.tencent.news.user.api.UserCard
import com.tencent.news.user.api.UserCardFactory

/**
 * 实现入口
 */
@Service
class HomeTabFragmentFactory : UserCardFactory {
    override fun create(): UserCard {
        return HomeTab4Fragment()
    }
}
