/*
 * Router API with a single read-only flag that says whether the implementer is active.
 */
package com.tencent.news.serivces

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ActiveStateApi {
    val isActive: Boolean
}
