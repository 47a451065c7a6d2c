package com.tencent.news.list.framework.logic;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page that can hand out the fragment it lives in.
 */
public interface FragmentHolder {

    @Nullable
    Fragment getFragment();
}
