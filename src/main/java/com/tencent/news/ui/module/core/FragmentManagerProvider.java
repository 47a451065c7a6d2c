/*
 * Single-method interface through which callers obtain a FragmentManager.
 */
package com.tencent.news.ui.module.core;

import androidx.fragment.app.FragmentManager;

public interface FragmentManagerProvider {

    FragmentManager getFragmentManager();
}
