/*
 * Supplies a lazily created MavericksViewModel for MorningPostFoldHoverState to a property
 * delegated in a fragment that is also a MavericksView. When the delegate is bound,
 * provideDelegate passes the host fragment, the property, the view model class, a key-name
 * function, the state class, the keepState flag and the view model factory to
 * Mavericks.viewModelDelegateFactory. The Lazy it returns does the real creation when it is first
 * read. Construction and provideDelegate both defer to a PatchRedirectCenter redirector when one
 * is registered.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * The type bounds require the host to be both a Fragment and a MavericksView, as the delegate
 * factory needs both.
 */
class MorningPostFoldHoverFragmentSpecialInlinedFragmentViewModelDefault2<T, VM : MavericksViewModel<MorningPostFoldHoverState>>(
    @JvmField val `$viewModelClass`: KClass<VM>,
    @JvmField val `$keepState`: Boolean,
    @JvmField val `$viewModelFactory`: (MavericksStateFactory<VM, MorningPostFoldHoverState>) -> VM,
    @JvmField val `$inlinedViewModelClass`: KClass<*>
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    init {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(826, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, `$viewModelClass`, java.lang.Boolean.valueOf(`$keepState`), `$viewModelFactory`, `$inlinedViewModelClass`)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        val redirector: IPatchRedirector? = PatchRedirectCenter.getRedirector(826, 2.toShort())
        if (redirector != null) {
            // The redirector's result is cast unchecked, so a wrong type would only fail later,
            // when the Lazy is used.
            return redirector.redirect(2.toShort(), this, thisRef, property) as Lazy<VM>
        }
        // The key comes from $inlinedViewModelClass through the Name1 function, not from
        // $viewModelClass, so the two classes can differ.
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(thisRef, property, `$viewModelClass`, MorningPostFoldHoverFragmentSpecialInlinedFragmentViewModelDefault2Name1(`$inlinedViewModelClass`), MorningPostFoldHoverState::class, `$keepState`, `$viewModelFactory`)
    }
}
