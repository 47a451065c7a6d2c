/*
 * Service-annotated implementation of the memberless CityHistoryApi, so it has no body.
 */
package com.tencent.news.submenu.city.services

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.submenu.city.CityHistoryApi

@Service
class CityHistoryService: CityHistoryApi
