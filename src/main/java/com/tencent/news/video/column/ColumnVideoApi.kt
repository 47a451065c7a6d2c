/*
 * Declares ColumnVideoApi as an empty interface marked with @Api.
 */
package com.tencent.news.video.column

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ColumnVideoApi
