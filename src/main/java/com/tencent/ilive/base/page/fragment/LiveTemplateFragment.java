package com.tencent.ilive.base.page.fragment;

import androidx.fragment.app.Fragment;

import com.tencent.ilive.base.bizmodule.BootBizModules;

/**
 * A page of the live room container: a fragment whose features are the business modules of its
 * {@link BootBizModules}.
 */
public abstract class LiveTemplateFragment extends Fragment {
    public BootBizModules bootBizModules;

    public BootBizModules getBootBizModules() {
        return bootBizModules;
    }
}
