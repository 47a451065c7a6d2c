/*
 * An empty interface marked with the router's Api annotation; it declares no methods.
 */
package com.tencent.news.tad.list

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdListApi
