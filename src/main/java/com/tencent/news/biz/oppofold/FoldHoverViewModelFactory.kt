/*
 * Finds or creates a GlobalPageState view model for a nested fragment under a key taken from
 * inlinedViewModelClass. It first looks for an existing instance in each ancestor fragment,
 * nearest first. If no ancestor holds one, it creates the view model in the outermost ancestor
 * with the given state factory. Later lookups from fragments under the same root then find that
 * instance.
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
 * 親フラグメントを遡って既存のViewModelを探し、見つからなければ最上位の親フラグメントで作成する
 */
class FoldHoverViewModelFactory<VM : MavericksViewModel<GlobalPageState>>(private val fragment: Fragment, private val viewModelClass: KClass<VM>, private val inlinedViewModelClass: KClass<*>) : Function1<MavericksStateFactory<VM, GlobalPageState>, VM> {
    

    /**
     * Example: for fragment C inside B inside A, it tries B, then A, and if neither has the view
     * model it creates one scoped to A.
     */
    override fun invoke(stateFactory: MavericksStateFactory<VM, GlobalPageState>): VM {
        val parentFragment = fragment.parentFragment
        // Both the search and the creation below need at least one ancestor, so a fragment without
        // a parent fails here at once.
        if (parentFragment == null) {
            throw ViewModelDoesNotExistException("There is no parent fragment for ${this.fragment::class.java.simpleName} so view model ${viewModelClass.simpleName} could not be found.")
        }

        val viewModelName = inlinedViewModelClass.java.name
        var currentParentFragment = fragment.parentFragment

        while (currentParentFragment != null) {
            // Passing true asks only for an existing instance. A missing one raises
            // ViewModelDoesNotExistException, which moves the search one level up. The context
            // takes its activity and arguments from the original fragment, while the ancestor is
            // the owner.
            try {
                return MavericksViewModelProvider.get(
                            viewModelClass.java,
                            GlobalPageState::class.java,
                            FragmentViewModelContext(
                                fragment.requireActivity(),
                                fragment._fragmentArgsProvider(),
                                currentParentFragment
                            ),
                            viewModelName,
                            true)
            } catch (e: ViewModelDoesNotExistException) {
                currentParentFragment = currentParentFragment.parentFragment
            }
        }

        // The earlier null check makes this assertion hold. The loop climbs to the ancestor that
        // has no parent.
        var grandOrGreatGrandParent: Fragment = fragment.parentFragment!!
        while (grandOrGreatGrandParent.parentFragment != null) {
            grandOrGreatGrandParent = grandOrGreatGrandParent.parentFragment!!
        }

        val context = FragmentViewModelContext(
            fragment.requireActivity(),
            fragment._fragmentArgsProvider(),
            grandOrGreatGrandParent
        )

        // Passing false with the state factory creates the view model in the root's store, since
        // no ancestor held one.
        return MavericksViewModelProvider.get(
                    viewModelClass.java,
                    GlobalPageState::class.java,
                    context,
                    inlinedViewModelClass.java.name,
                    false,
                    stateFactory)
    }
}
