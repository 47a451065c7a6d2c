/*
 * Application class whose Hilt-generated base, Hilt_Application, sets up dependency injection. Its
 * constructor only consults a redirector.
 */
package com.tencent.news.system

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class Application : Hilt_Application() {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(39285, 1.toShort())
        redirector?.redirect(1.toShort(), this)
    }
}
