/*
 * Decides whether a data request is usable and picks the first usable request from a list.
 */
package com.tencent.news.core.page.model

fun isValidRequest(request: DataRequest?): Boolean {
    if (request == null) return false
    // Example: a request with an empty service but a local widget_list of two widgets is still
    // valid.
    if (request.service.isEmpty() && !hasWidgetList(request.local_data)) return false
    return true
}

fun hasWidgetList(data: LocalData?): Boolean {
    return !data?.widget_list.isNullOrEmpty()
}

fun findValidRequest(request: List<DataRequest>?): DataRequest? {
    return request?.firstOrNull { isValidRequest(it) }
}
