package com.airbnb.mvrx.plain

import android.content.Context
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._internal
import kotlin.reflect.KClass

/** The view behind a plain view (the view itself, or a holder's item view). */
fun MavericksPlainView.asView(): View = ViewLifecycleUtils.asView(this)

/** The [ComponentActivity] this context leads to, or null. */
fun Context.findComponentActivity(): ComponentActivity? = ViewLifecycleUtils.findComponentActivity(this)

/** The fragment holding this view, or null. */
fun View.findFragment(): Fragment? = ViewLifecycleUtils.findFragment(this)

/** The lifecycle owner of this view's tree (the activity when the tree has none). */
fun View.findLifecycleOwner(): LifecycleOwner = ViewLifecycleUtils.findLifecycleOwner(this)

/**
 * View model of a plain view, made on first read: scoped to the fragment that holds the view (or the
 * given owner when it is a fragment), else to the activity; models with the same key share one
 * instance in that scope. Every state change queues a render of the view.
 */
inline fun <T : MavericksPlainView, reified VM : MavericksViewModel<S>, reified S : MavericksState> T.plainViewModel(
    viewModelClass: KClass<VM> = VM::class,
    lifeCycleOwner: LifecycleOwner? = null,
    noinline argsFactory: (() -> Any?)? = null,
    noinline keyFactory: () -> String = { viewModelClass.java.name },
    forExistingViewModel: Boolean = false
): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
    createPlainViewModel(this, lifeCycleOwner, argsFactory, viewModelClass.java, S::class.java, keyFactory(), forExistingViewModel)
}

fun <VM : MavericksViewModel<S>, S : MavericksState> createPlainViewModel(
    view: MavericksPlainView,
    viewLifecycle: LifecycleOwner?,
    argsFactory: (() -> Any?)?,
    viewModelClass: Class<VM>,
    stateClass: Class<S>,
    key: String,
    forExistingViewModel: Boolean
): VM {
    val activity = checkNotNull(view.asView().context.findComponentActivity()) { "View is not hosted in a ComponentActivity!" }
    val lifecycleOwner = viewLifecycle ?: view.asView().findLifecycleOwner()
    val viewModelStoreOwner = checkNotNull(lifecycleOwner as? ViewModelStoreOwner) { "LifecycleOwner must be a ViewModelStoreOwner!" }
    val savedStateRegistryOwner = checkNotNull(lifecycleOwner as? SavedStateRegistryOwner) { "LifecycleOwner must be a SavedStateRegistryOwner!" }
    val fragment = (lifecycleOwner as? Fragment) ?: view.asView().findFragment()
    val viewModelContext = if (fragment != null) {
        FragmentViewModelContext(activity, argsFactory?.invoke() ?: fragment.arguments?.get(Mavericks.KEY_ARG), fragment)
    } else {
        ActivityViewModelContext(
            activity,
            argsFactory?.invoke() ?: activity.intent.extras?.get(Mavericks.KEY_ARG),
            viewModelStoreOwner,
            savedStateRegistryOwner.savedStateRegistry
        )
    }
    val viewModel = MavericksViewModelProvider.get(viewModelClass, stateClass, viewModelContext, key, forExistingViewModel)
    viewModel._internal(view, action = { view.postInvalidateInternal() })
    return viewModel
}
