/*
 * Describes a host that is both a lifecycle owner and a page lifecycle listener, exposing its
 * child fragment manager, activity, added and showing state, and tab reporter.
 */
package com.tencent.news.ui.module.core;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.news.list.framework.lifecycle.PageLifecycleListener;
import com.tencent.news.ui.tab.model.TabReporter;

public interface ModuleFragmentHost extends LifecycleOwner, PageLifecycleListener {

    FragmentManager getChildFragmentManager();

    FragmentActivity getActivity();

    boolean isAdded();

    boolean isShowing();

    TabReporter getObserver();
}
