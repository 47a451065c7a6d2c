/*
 * Declares an empty interface marked with the router Api annotation.
 */
package com.tencent.news.privacy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PrivacyServiceApi
