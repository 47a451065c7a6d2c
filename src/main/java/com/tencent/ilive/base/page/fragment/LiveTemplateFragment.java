package com.tencent.ilive.base.page.fragment;

import com.tencent.ilive.base.bizmodule.BootBizModules;
import com.tencent.news.list.framework.BaseListFragment;

/**
 * A page of the live room container: a fragment whose features are the business modules of its
 * {@link BootBizModules}.
 */
public abstract class LiveTemplateFragment extends BaseListFragment {
    /** The page's business modules; null before its view is made. */
    public abstract BootBizModules getBootBizModules();
}
