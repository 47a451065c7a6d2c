/*
 * Declares an @Api contract that reports eligibility for a nullable context key.
 */
package com.tencent.news.ads

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdEligibility {
    fun isEligible(contextKey: String?): Boolean
}
