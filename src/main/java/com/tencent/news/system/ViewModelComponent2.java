/*
 * Dagger subcomponent scoped to a view-model's lifetime. It uses Hilt's view-model module and
 * exposes the view-model factory entry point, so Hilt can look up view-model factories through it.
 * The constructor only hands the instance to a redirector when one exists.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewModelScoped;

@ViewModelScoped
@Subcomponent(modules = {dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class})
public abstract class ViewModelComponent2 implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Because the constructor has no other body, a redirector changes only what happens to the new
    // instance.
    public ViewModelComponent2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39292, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
