/*
 * Returns false when the event is null or its cmsId is null or empty.
 */
package com.tencent.news.model.pojo.search

/**
 * 热点id有效
 */
fun HotEvent?.isIdValid(): Boolean {
    return !this?.cmsId.isNullOrEmpty()
}
