package com.tencent.news.car;

import com.tencent.news.res.R;

/**
 * 汽车模块播放详情页的布局，按屏幕形态选用
 */
public final class CarLayoutRes {
    public static final int play_detail = R.layout.car_play_detail;
    public static final int play_detail_wide = R.layout.car_play_detail;
    public static final int play_detail_tall = R.layout.car_play_detail;
    public static final int play_detail_compact = R.layout.car_play_detail;
}
