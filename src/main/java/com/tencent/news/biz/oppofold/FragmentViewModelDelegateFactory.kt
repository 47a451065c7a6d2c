/*
 * Supplies Mavericks property delegates for fragment view models whose state is
 * MorningPostFoldHoverState, on fragments that are also MavericksViews. When a property is
 * delegated, provideDelegate passes the fragment and property to createViewModelDelegate. That
 * method asks the global Mavericks delegate factory for a lazy view model, passing a key taken
 * from the name of viewModelClassForKey. The existingViewModel flag and the initialStateFactory
 * are handed on unchanged.
 */
package com.tencent.news.biz.oppofold

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.tencent.news.biz.oppofold.viewmodel.MorningPostFoldHoverState
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * 以MorningPostFoldHoverState为状态类创建fragment的view model委托
 */
internal class FragmentViewModelDelegateFactory<T, VM : MavericksViewModel<MorningPostFoldHoverState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val initialStateFactory: (MavericksStateFactory<VM, MorningPostFoldHoverState>) -> VM,
    private val viewModelClassForKey: KClass<VM>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> =
        createViewModelDelegate(thisRef, property)

    /**
     * The key string comes from viewModelClassForKey, not viewModelClass, so the stored key can
     * name a different class from the one actually instantiated.
     */
    fun createViewModelDelegate(
        fragment: T,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        fragment, property, viewModelClass,
        ViewModelClassNameProvider(viewModelClassForKey),
        MorningPostFoldHoverState::class,
        existingViewModel,
        initialStateFactory,
    )
}
