/*
 * One way of fetching a simple news detail for a request.
 */
package com.tencent.news.ui.visitmode.repo

import com.tencent.news.module.webdetails.WebDetailParams

internal interface SimpleNewsSource {
    fun loadSimpleNews(detailRequest: WebDetailParams, callback: SimpleNewsRepoListener?)
}
