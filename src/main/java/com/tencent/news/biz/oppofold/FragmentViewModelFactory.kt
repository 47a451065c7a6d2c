/*
 * Gets or creates a Mavericks view model that holds MorningPostFoldHoverState for a fragment,
 * packaged as a one-argument function that takes the initial state factory. invoke puts the
 * fragment's activity, its arguments and the fragment itself into a FragmentViewModelContext and
 * passes that to MavericksViewModelProvider.get, keyed by the class name of viewModelClassInlined.
 * The fragment must be attached to an activity when invoke runs, because requireActivity throws
 * otherwise.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

/**
 * viewModelClass is the class the provider instantiates, while viewModelClassInlined contributes
 * only its JVM name as the key the instance is stored under.
 */
class FragmentViewModelFactory(
    val viewModelClass: KClass<out MavericksViewModel<MorningPostFoldHoverState>>,
    val thisFragmentViewModel: Fragment,
    val viewModelClassInlined: KClass<*>
) : Lambda<MavericksViewModel<MorningPostFoldHoverState>>(1),
    Function1<MavericksStateFactory<MavericksViewModel<MorningPostFoldHoverState>, MorningPostFoldHoverState>,
            MavericksViewModel<MorningPostFoldHoverState>> {

    init {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(793, 1.toShort())
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect(1.toShort(), this, viewModelClass, thisFragmentViewModel, viewModelClassInlined)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        stateFactory: MavericksStateFactory<MavericksViewModel<MorningPostFoldHoverState>, MorningPostFoldHoverState>
    ): MavericksViewModel<MorningPostFoldHoverState> {
        val iPatchRedirector = PatchRedirectCenter.getRedirector(793, 2.toShort())
        if (iPatchRedirector != null) {
            // The redirector's result is cast to the view model type without a check, so a wrong
            // type only fails later where it is used.
            return iPatchRedirector.redirect(2.toShort(), this, stateFactory) as MavericksViewModel<MorningPostFoldHoverState>
        }
        // The false argument is Mavericks' forExistingViewModel flag. With it, a view model
        // missing under this key is created from stateFactory instead of raising an error.
        return MavericksViewModelProvider.get(
            viewModelClass.java,
            MorningPostFoldHoverState::class.java,
            FragmentViewModelContext(
                thisFragmentViewModel.requireActivity(),
                thisFragmentViewModel._fragmentArgsProvider(),
                thisFragmentViewModel
            ),
            viewModelClassInlined.java.name,
            false,
            stateFactory
        )
    }

}
