/*
 * Creates a user container ViewGroup from a non-null Context and an optional parent, and returns a
 * non-null result.
 */
package com.tencent.news.user.api

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

@Api
interface UserViewCreator {
    /**
     * 创建用户View
     */
    fun createContainerView(context: Context, parent: ViewGroup?): ViewGroup
}
