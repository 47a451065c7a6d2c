/*
 * Builds or fetches a MavericksViewModel for MorningPostFoldHoverState from a state factory,
 * scoped to one fragment. The captured fragment supplies its activity, its arguments and itself as
 * the view model context, and the name of a separately captured class becomes the lookup key.
 * MavericksViewModelProvider then returns the view model stored under that key or creates one
 * through the given state factory. Both construction and invoke yield to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * Of the two captured classes, $viewModelClass decides the type that is built and
 * $viewModelClass$inlined only supplies the key name.
 */
class MorningPostFoldHoverFragmentSpecialInlinedFragmentViewModelDefault1<VM : MavericksViewModel<MorningPostFoldHoverState>>(
    @JvmField val `$viewModelClass`: KClass<VM>,
    @JvmField val `$this_fragmentViewModel`: Fragment,
    @JvmField val `$viewModelClass$inlined`: KClass<*>
) : Lambda<VM>(1), (MavericksStateFactory<VM, MorningPostFoldHoverState>) -> VM {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(824, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, `$viewModelClass`, `$this_fragmentViewModel`, `$viewModelClass$inlined`)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(stateFactory: MavericksStateFactory<VM, MorningPostFoldHoverState>): VM {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(824, 2.toShort())
        if (redirector != null) {
            return redirector.redirect(2.toShort(), this, stateFactory) as VM
        }
        val viewModelClass = `$viewModelClass`.java
        // requireActivity throws when the fragment is not attached to an activity, so this lambda
        // may run only while it is attached.
        val requireActivity: FragmentActivity = `$this_fragmentViewModel`.requireActivity()
        val args = `$this_fragmentViewModel`._fragmentArgsProvider()
        val fragment = `$this_fragmentViewModel`
        // Lookups with the same key class inside this fragment reach one stored view model; for
        // example, two lookups whose key class has the same name share one instance.
        return MavericksViewModelProvider.get(
            viewModelClass,
            MorningPostFoldHoverState::class.java,
            FragmentViewModelContext(requireActivity, args, fragment),
            `$viewModelClass$inlined`.java.name,
            initialStateFactory = stateFactory
        )
    }
}
