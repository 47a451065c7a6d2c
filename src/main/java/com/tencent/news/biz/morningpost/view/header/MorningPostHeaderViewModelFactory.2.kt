package com.tencent.news.biz.morningpost.view.header

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._internal
import com.airbnb.mvrx.plain.MavericksPlainView
import com.airbnb.mvrx.plain.asView
import com.airbnb.mvrx.plain.findComponentActivity
import com.airbnb.mvrx.plain.findFragment
import com.airbnb.mvrx.plain.findLifecycleOwner
import kotlin.reflect.KClass

/**
 * Resolves the header's view model for a plain view, hosted either by a fragment or an activity,
 * and invalidates the view whenever the state changes.
 */
internal class MorningPostHeaderViewModelFactory(
    view: MavericksPlainView,
    viewLifecycle: LifecycleOwner? = null,
    argsFactory: (() -> Any?)? = null,
    viewModelClass: KClass<out MavericksViewModel<MorningPostHeaderState>>,
    forExistingViewModel: Boolean = false,
    inlinedViewModelClass: KClass<out MavericksViewModel<MorningPostHeaderState>>
) : () -> MavericksViewModel<MorningPostHeaderState> {

    private val view = view
    private val lifecycleOwner = viewLifecycle
    private val argsFactory = argsFactory
    private val viewModelClass = viewModelClass
    private val forExistingViewModel = forExistingViewModel
    private val inlinedViewModelClass = inlinedViewModelClass

    override fun invoke(): MavericksViewModel<MorningPostHeaderState> {
        return createViewModel()
    }

    private fun createViewModel(): MavericksViewModel<MorningPostHeaderState> {
        // Fails fast when the view's context does not lead to a ComponentActivity, since both view
        // model contexts need one.
        val activity = checkNotNull(view.asView().context.findComponentActivity()) { "View is not hosted in a ComponentActivity!" }
        // An explicitly passed lifecycle owner wins; otherwise the one found from the view tree is
        // used.
        val lifecycleOwner = this.lifecycleOwner ?: view.asView().findLifecycleOwner()
        // The owner must be both a store owner and a saved-state owner, so a plain LifecycleOwner
        // throws here.
        val viewModelStoreOwner = checkNotNull(lifecycleOwner as? ViewModelStoreOwner) { "LifecycleOwner must be a ViewModelStoreOwner!" }
        val savedStateRegistryOwner = checkNotNull(lifecycleOwner as? SavedStateRegistryOwner) { "LifecycleOwner must be a SavedStateRegistryOwner!" }
        val savedStateRegistry = savedStateRegistryOwner.savedStateRegistry
        // A fragment owner takes priority, then the nearest fragment of the view; with neither,
        // the activity scope is used.
        val fragment = (lifecycleOwner as? Fragment) ?: view.asView().findFragment()

        val viewModelContext = if (fragment != null) {
            // Explicit arguments from argsFactory win; otherwise the fragment's arguments under
            // Mavericks.KEY_ARG are used, and both may be null.
            FragmentViewModelContext(activity, argsFactory?.invoke() ?: fragment.arguments?.get(Mavericks.KEY_ARG), fragment)
        } else {
            ActivityViewModelContext(
                activity,
                argsFactory?.invoke() ?: activity.intent.extras?.get(Mavericks.KEY_ARG),
                viewModelStoreOwner,
                savedStateRegistry
            )
        }

        // The inlined class name acts as the key, so lookups with the same name share one instance
        // within the scope.
        val viewModel = MavericksViewModelProvider.get(
            viewModelClass.java,
            MorningPostHeaderState::class.java,
            viewModelContext,
            inlinedViewModelClass.java.name,
            forExistingViewModel
        )

        // Each state change posts an invalidate on the view rather than redrawing at once.
        viewModel._internal(view, action = { view.postInvalidateInternal() })

        return viewModel
    }
}
