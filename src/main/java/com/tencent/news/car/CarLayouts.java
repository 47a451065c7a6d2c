package com.tencent.news.car;

import com.tencent.news.res.R;

/**
 * 汽车模块使用的布局
 */
public final class CarLayouts {
    public static final int car_fragment_play_list = R.layout.car_fragment_play_list;
    public static final int car_fragment_star_list = R.layout.car_fragment_star_list;
}
