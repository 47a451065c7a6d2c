/*
 * Router-exposed service whose prepare step runs before each strategy execution.
 */
package com.tencent.news.clean.strategy

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CleanService {
    fun prepare()
}
