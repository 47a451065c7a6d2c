/*
 * Lets a fragment that is also a MavericksView declare a GlobalPageState view model through
 * property delegation. When the property is delegated, provideDelegate hands the Mavericks
 * delegate factory the view model type, a key built from inlinedViewModelClass and the given state
 * factory, which the returned Lazy uses when the view model is first read.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.page.framework.presentation.GlobalPageState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class FoldHoverViewModelDelegate<T, VM : MavericksViewModel<GlobalPageState>> (private val viewModelClass: KClass<VM>, private val forExisting: Boolean, private val stateFactory: (MavericksStateFactory<VM, GlobalPageState>) -> VM, private val inlinedViewModelClass: KClass<*>) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    /**
     * The key is the name of inlinedViewModelClass, not viewModelClass.
     */
    override fun provideDelegate(thisRef: T, property: KProperty<*>): Lazy<VM> {
        return Mavericks.viewModelDelegateFactory.createLazyViewModel(
            thisRef,
            property,
            viewModelClass,
            FoldHoverViewModelClassName(inlinedViewModelClass),
            GlobalPageState::class,
            forExisting,
            stateFactory,
        )
    }
}
