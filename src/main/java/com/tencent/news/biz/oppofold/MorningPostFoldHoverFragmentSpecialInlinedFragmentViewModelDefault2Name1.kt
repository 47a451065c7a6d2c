/*
 * Produces the lookup key for the fragment view model delegate: a no-argument function that
 * returns the JVM name of the captured class. invoke defers to a PatchRedirectCenter redirector if
 * one is registered.
 */
package com.tencent.news.biz.oppofold

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class MorningPostFoldHoverFragmentSpecialInlinedFragmentViewModelDefault2Name1(
    @JvmField val `$viewModelClass$inlined`: KClass<*>
) : Lambda<String>(0), () -> String {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(825, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, `$viewModelClass$inlined`)
        }
    }

    override fun invoke(): String {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(825, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this) as String
        }
        // The key is the class's full name, for example "com.example.FooViewModel", so classes
        // with the same name share a key.
        return `$viewModelClass$inlined`.java.name
    }
}
