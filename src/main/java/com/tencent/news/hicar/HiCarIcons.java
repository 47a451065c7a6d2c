package com.tencent.news.hicar;

import com.tencent.news.R;

/**
 * Icon ids of the HiCar media tabs.
 */
public final class HiCarIcons {
    public static final int topTabIcon = R.drawable.hicar_tab_top_icon;
}
