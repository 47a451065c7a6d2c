/*
 * Router-annotated API with one boolean check over a context string and a position.
 */
package com.tencent.news.submenu.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface SubmenuTabCheckApi {
    fun check(context: String, pos: Int): Boolean
}
