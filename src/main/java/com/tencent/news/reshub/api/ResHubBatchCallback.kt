/*
 * Declares no members; the @Api annotation is its only content.
 */
package com.tencent.news.reshub.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface ResHubBatchCallback {

}
