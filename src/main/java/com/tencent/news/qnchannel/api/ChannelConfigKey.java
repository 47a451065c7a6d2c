package com.tencent.news.qnchannel.api;

/**
 * 频道相关配置的统一 Key
 * <p>
 * 本类定义了与频道灰度相关的配置项 Key，以 "_" 结尾的 Key 为前缀，使用时拼接具体 ID。
 * </p>
 * <p>
 * 对应的 Key 格式示例：
 * <ul>
 *   <li>{@code force} → 强制灰度</li>
 *   <li>{@code grey_tab_normal_channels} → 首页tab灰度</li>
 * </ul>
 * </p>
 */
public @interface ChannelConfigKey {

    /** Splash 灰度 */
    String GREY_SPLASH = "grey_splash";

    /** 频道灰度 */
    String GREY_CHANNEL = "grey_ch_all_";

    /** @deprecated 旧版本频道灰度 */
    @Deprecated
    String GREY_CHANNEL_OLD = "grey_ch_";

    /** 频道首屏灰度 */
    String GREY_FIRST_SCREEN = "grey_fs_";

    /** Tab 灰度 */
    String GREY_TAB = "grey_tab_";

    /** 全部灰度 */
    String GREY_ALL = "grey_all";

    /** 顶部导航 */
    String GREY_TOP_NAV = "grey_top_nav";

    /** 底bar导航 */
    String GREY_BOTTOM_NAV = "grey_bottom_nav";

    /** 强制灰度 */
    String GREY_FORCE = "force";

    /** 灰度计数 */
    String GREY_COUNT = "grey_cnt_";

    /** hippy grey */
    String GREY_HIPPY = "grey_hippy_";

    /** 详情页灰度 */
    String GREY_DETAIL = "grey_detail_";

}
