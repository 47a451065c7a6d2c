/*
 * A zero-argument function that returns the JVM name of viewModelClassInlined, the same string
 * FragmentViewModelFactory passes as its view model key. A registered redirector can supply a
 * different string instead.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ViewModelNameProvider(
    val viewModelClassInlined: KClass<*>
) : Lambda<String>(0), Function0<String> {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(794, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this, viewModelClassInlined)
        }
    }

    /**
     * Class.name uses the binary name, so a nested class gives a name like Outer$Inner.
     */
    override fun invoke(): String {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(794, 2.toShort())
        return if (iPatchRedirector != null) {
            iPatchRedirector.redirect(2.toShort(), this) as String
        } else viewModelClassInlined.java.name
    }

}
