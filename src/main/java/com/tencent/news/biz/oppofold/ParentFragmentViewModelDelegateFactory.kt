/*
 * Supplies Mavericks property delegates for fragment view models whose state is GlobalPageState.
 * It is typically paired with ParentFragmentViewModelFactory as the initialStateFactory.
 * provideDelegate forwards to createViewModelDelegate, which requests a lazy view model from the
 * global Mavericks delegate factory. That view model is keyed by the name of viewModelClassForKey.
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

/**
 * 以GlobalPageState为状态类创建parentFragment的view model委托
 */
internal class ParentFragmentViewModelDelegateFactory<T, VM : MavericksViewModel<GlobalPageState>>(
    private val viewModelClass: KClass<VM>,
    private val existingViewModel: Boolean,
    private val initialStateFactory: (MavericksStateFactory<VM, GlobalPageState>) -> VM,
    private val viewModelClassForKey: KClass<VM>,
) : MavericksDelegateProvider<T, VM>() where T : Fragment, T : MavericksView {

    override fun provideDelegate(
        thisRef: T,
        property: KProperty<*>
    ): Lazy<VM> =
        createViewModelDelegate(thisRef, property)

    /**
     * The key here also comes from viewModelClassForKey, so the key can differ from the class that
     * is built.
     */
    fun createViewModelDelegate(
        fragment: T,
        property: KProperty<*>
    ) = Mavericks.viewModelDelegateFactory.createLazyViewModel(
        fragment, property, viewModelClass,
        ViewModelClassNameProvider(viewModelClassForKey),
        GlobalPageState::class,
        existingViewModel,
        initialStateFactory,
    )
}
