package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewModelScoped;

/**
 * Scoped per view model, using the Hilt lifecycle module for its bindings.
 */
@ViewModelScoped
@Subcomponent(modules = {dagger.hilt.android.internal.lifecycle.e.class})
public abstract class ViewModelComponent2 implements dagger.hilt.android.components.c_2, dagger.hilt.android.internal.lifecycle.c_2.b, dagger.hilt.internal.a_2 {
    // Only hands the instance to a patch redirector when one exists.
    public ViewModelComponent2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39292, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
