/*
 * Single-method callback that reports a request's success flag and its optional parsed result.
 */
package com.tencent.news.oauth.phone.controller

import com.tencent.news.oauth.phone.model.CommonResult

fun interface CommonResultListener {
    fun onResult(isSuccess: Boolean, data: CommonResult?)
}
