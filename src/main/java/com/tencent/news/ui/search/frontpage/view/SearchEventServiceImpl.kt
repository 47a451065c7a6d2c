/*
 * Provides an empty implementation of SearchEventMarker, bound to that interface through the
 * router's Service annotation.
 */
package com.tencent.news.ui.search.frontpage.view

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.search.api.event.SearchEventMarker

@Service(service = SearchEventMarker::class)
class SearchEventServiceImpl : SearchEventMarker
