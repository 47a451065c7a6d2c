/*
 * Declares a router API that reports a redirect event with a numeric type, an integer flag and ten
 * optional text fields, plus an init step taking a Context.
 */
package com.tencent.news.redirect.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface RedirectTracker {
    fun reportRedirect(typeCode: Int, firstText: String?, secondText: String?, thirdText: String?, fourthText: String?,
                       fifthText: String?, flag: Int, sixthText: String?, seventhText: String?, eighthText: String?,
                       ninthText: String?, tenthText: String?)
    fun init(context: Context)
}
