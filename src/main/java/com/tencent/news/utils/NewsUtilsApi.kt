/*
 * Declares an empty interface carrying the Api annotation and no members.
 */
package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

@Api
interface NewsUtilsApi
