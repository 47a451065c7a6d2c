/*
 * Builds the main fragment for a page from a PageHolder and an argument Bundle.
 */
package com.tencent.news.ui.tab.model;

import android.os.Bundle;

import com.tencent.news.ui.module.PageHolder;
import com.tencent.news.ui.module.core.AbsMainFragment;

public interface FragmentFactory {
    AbsMainFragment createFragment(PageHolder mainIntent, Bundle arg);
}
