/*
 * Interface marked @Api with one call returning a list of integer ids.
 */
package com.tencent.news.shortvideo.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface IdListProvider {

    fun getIds(): List<Int>
}
