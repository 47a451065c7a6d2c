package com.tencent.news.qnchannel.api

/**
 * 频道 Tab ID（即频道分组 ID）
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ChannelTabId {
    companion object {
        const val NORMAL_CHANNELS = "normal_channels"
        const val TAB2 = "tab2"
        const val TAB3 = "tab3"
        const val TAB4 = "tab4"
        const val TAB_MIDDLE = "tab_middle"
        const val TAB_TOP = "tab_top"
        const val LEFT_CHANNELS = "left_channels"
        const val LEFT_TOP_CHANNELS = "left_top_channels"
        const val RIGHT_TOP_CHANNELS1 = "right_top_channels1"
        const val RIGHT_TOP_CHANNELS2 = "right_top_channels2"
        const val CITY_CHANNELS = "city_channels"
        const val CHANNELS_MENU = "channels_menu"
        const val USER_CHANNELS_PRO = "user_channels_pro"

        /** 首页（新闻）Tab */
        val homeTabId: String = NORMAL_CHANNELS

        /** 默认展示的 Tab */
        val defaultTabId: String = NORMAL_CHANNELS

        /** 展示新闻频道的 Tab */
        val newsTabIds: Array<String> = arrayOf(NORMAL_CHANNELS)

        /** 底部 Tab 按钮带 Lottie 动画的 Tab */
        val animatableTabIds: Array<String> = arrayOf(NORMAL_CHANNELS, TAB2, TAB3, TAB4)

        /** 有入口按钮的全部 Tab */
        val allTabIds: Array<String> = arrayOf(
            NORMAL_CHANNELS, TAB2, TAB3, TAB4, TAB_MIDDLE, TAB_TOP,
            LEFT_CHANNELS, LEFT_TOP_CHANNELS, RIGHT_TOP_CHANNELS1, RIGHT_TOP_CHANNELS2
        )

        val all: Array<String> = allTabIds

        /** 频道配置里的全部分组 ID：Tab 之外还有城市、频道菜单和用户频道分组 */
        val allIds: Array<String> = allTabIds + arrayOf(CITY_CHANNELS, CHANNELS_MENU, USER_CHANNELS_PRO)
    }
}
