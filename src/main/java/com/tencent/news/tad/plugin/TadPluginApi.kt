/*
 * Declares an empty interface with no members, marked with the Api annotation.
 */
package com.tencent.news.tad.plugin

import com.tencent.news.qnrouter.annotation.Api

@Api
interface TadPluginApi
