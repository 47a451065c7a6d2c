/*
 * Element params source that also supplies a unique page id string.
 */
package com.tencent.news.autoreport.api

interface UniquePageId : ElementParamsSource {
    val uniqueId: String
}
