/*
 * Exposes CpEventRegistry's register contract under the @Api annotation, adding no members.
 */
package com.tencent.news.user.cp.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface CpApi : CpEventRegistry
