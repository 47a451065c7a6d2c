/*
 * Creates UserCard instances, and create returns a non-null UserCard.
 */
package com.tencent.news.user.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * 用户卡片组件工厂
 */
@Api
interface UserCardFactory {
    fun create(): UserCard
}
