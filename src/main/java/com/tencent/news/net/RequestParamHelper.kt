/*
 * Adds each entry of a nullable map to a request through addParam and returns that same request so
 * the builder chain can continue; a null map adds nothing.
 */
@file:JvmName("RequestParamHelper")

package com.tencent.news.net

import com.tencent.renews.network.base.command.JsonRequest

fun <T> appendParams(request: JsonRequest<T>, params: HashMap<String, Any>?): JsonRequest<T> {
    params?.forEach {
        request.addParam(it.key, it.value)
    }
    return request
}
