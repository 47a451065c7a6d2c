/*
 * Obtains a Mavericks view model whose state is MorningPostTitleBarState for a plain view.
 * Invoking it first finds the hosting ComponentActivity. It then needs a lifecycle owner that is
 * also a ViewModelStoreOwner and a SavedStateRegistryOwner. From these it builds either a fragment
 * or an activity view model context and asks MavericksViewModelProvider for the instance. The view
 * is then bound to the returned model so that each state emission redraws it through
 * PlainViewInvalidator.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.plain.asView
import com.airbnb.mvrx.plain.findComponentActivity
import com.airbnb.mvrx.plain.findFragment
import com.airbnb.mvrx.plain.findLifecycleOwner
import kotlin.reflect.KClass

internal class PlainViewModelFactory<VM : MavericksViewModel<MorningPostTitleBarState>>(
    private val view: MavericksPlainView,
    private val lifecycleOwner: LifecycleOwner?,
    private val argsFactory: (() -> Any?)?,
    private val viewModelClass: KClass<VM>,
    private val forExistingViewModel: Boolean,
    private val viewModelClassInlined: KClass<VM>
) : () -> VM {
    override fun invoke(): VM {
        // Throws when no ComponentActivity is found from the view's context.
        val activity = view.asView().context.findComponentActivity()
            ?: throw IllegalStateException("View is not hosted in a ComponentActivity!")

        // An explicitly passed lifecycleOwner wins; otherwise one is found from the view
        // hierarchy.
        val vmLifecycleOwner = lifecycleOwner ?: view.asView().findLifecycleOwner()
        val storeOwner = vmLifecycleOwner as? ViewModelStoreOwner
            ?: throw IllegalStateException("LifecycleOwner must be a ViewModelStoreOwner!")
        val savedStateRegistryOwner = vmLifecycleOwner as? SavedStateRegistryOwner
            ?: throw IllegalStateException("LifecycleOwner must be a SavedStateRegistryOwner!")
        val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry

        // A fragment context is used when the owner is a Fragment or the view sits inside one;
        // otherwise the activity context applies. In both cases argsFactory output comes first,
        // falling back to the "mavericks:arg" extra or argument.
        val viewModelContext = when (val fragment = vmLifecycleOwner as? Fragment ?: view.asView().findFragment()) {
            null -> ActivityViewModelContext(
                activity = activity,
                args = argsFactory?.invoke() ?: activity.intent.extras?.get("mavericks:arg"),
                owner = storeOwner,
                savedStateRegistry = savedStateRegistry
            )
            else ->FragmentViewModelContext(
                activity = activity,
                args = argsFactory?.invoke() ?: fragment.arguments?.get("mavericks:arg"),
                fragment = fragment)
        }
        // viewModelClassInlined's name is passed as the key, and forExistingViewModel is handed
        // straight to the provider.
        return MavericksViewModelProvider
            .get(viewModelClass.java, MorningPostTitleBarState::class.java, viewModelContext, viewModelClassInlined.java.name, forExistingViewModel)
            .also { viewModel ->
                viewModel._internal(view, action = { state ->
                    PlainViewInvalidator(view)(state)
                })
            }
    }

}
