/*
 * Builds or finds a GlobalPageState view model on behalf of a child fragment. Invoking it first
 * walks up the parentFragment chain and returns the first existing view model stored under the key
 * class name. Only if none is found does it create one with the given state factory, scoped to the
 * outermost ancestor fragment.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.reflect.KClass

/**
 * 先在parentFragment链上查找已有的GlobalPageState view model,
 * 找不到则在最顶层的parentFragment中创建
 */
internal class ParentFragmentViewModelFactory<VM : MavericksViewModel<GlobalPageState>>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val viewModelClassForKey: KClass<VM>
) : Function1<MavericksStateFactory<VM, GlobalPageState>, VM> {

    override fun invoke(stateFactory: MavericksStateFactory<VM, GlobalPageState>): VM {

        // Without a parent there is no ancestor to search or to host the view model, so the lookup
        // fails at once.
        if (fragment.parentFragment == null) {
            throw ViewModelDoesNotExistException(
                "There is no parent fragment for ${fragment.javaClass.simpleName} " +
                    "so view model ${viewModelClass.simpleName} could not be found."
            )
        }

        // 找到有【GlobalPageState】的parentFragment
        fun tryForGlobalPageState(viewModelClass: Class<out MavericksViewModel<*>>): VM? {
            var viewProvider: Fragment? = fragment.parentFragment
            val viewModelClassName = this.viewModelClassForKey.java.name
            // Ancestors are tried nearest first: with parent P under grandparent G, P is asked,
            // then G, and a null parent ends the loop.
            while (viewProvider != null) {
                viewModelClass as Class<VM>
                try {
                    // forExistingViewModel = true makes a miss end in
                    // ViewModelDoesNotExistException rather than creation, and the catch turns
                    // that into a step to the next ancestor.
                    return MavericksViewModelProvider.get(
                        viewModelClass,
                        GlobalPageState::class.java,
                        FragmentViewModelContext(
                            fragment.requireActivity(),
                            fragment._fragmentArgsProvider(),
                            viewProvider
                        ),
                        viewModelClassName,
                        forExistingViewModel = true
                    )
                } catch (e: ViewModelDoesNotExistException) {
                    // Try again with the parent fragment if the view model was not found here.
                }
                viewProvider = viewProvider.parentFragment
            }
            return null
        }

        // 找到最顶层的parentFragment
        fun getNearestFragment(): Fragment {
            var nearestFragment: Fragment? = fragment.parentFragment
            // The loop climbs while a parent remains, so for F under P under G it returns G.
            while (nearestFragment?.parentFragment != null) {
                nearestFragment = nearestFragment.parentFragment
            }
            // This is non-null because invoke already rejected a fragment without a parent.
            return nearestFragment!!
        }

        // Creation runs only after the whole chain misses, so an existing view model at any level
        // wins.
        return tryForGlobalPageState(viewModelClass.java) ?: MavericksViewModelProvider.get(
            viewModelClass.java,
            GlobalPageState::class.java,
            // Scope the new view model to the top-most parent fragment.
            FragmentViewModelContext(
                fragment.requireActivity(),
                fragment._fragmentArgsProvider(),
                getNearestFragment()
            ),
            viewModelClassForKey.java.name,
            forExistingViewModel = false,
            initialStateFactory = stateFactory
        )
    }
}
