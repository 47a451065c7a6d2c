/*
 * Empty marker interface annotated as a router API, with no members.
 */
package com.tencent.news.submenu.city

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CityHistoryApi
