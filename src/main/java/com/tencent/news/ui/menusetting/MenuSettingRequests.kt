package com.tencent.news.ui.menusetting

import com.tencent.news.qnrouter.component.request.ComponentRequest

/**
 * 菜单设置相关 ComponentRequest 参数的构建工具
 */
object MenuSettingRequests {

    /**
     * 设置城市列表
     * @param showCities 城市列表
     */
    @JvmStatic
    fun ComponentRequest.withShowCities(showCities: List<String>): ComponentRequest =
        putStringArrayList("showCities", ArrayList(showCities))

    /**
     * 设置当前频道
     * @param currentChannel 当前频道
     */
    @JvmStatic
    fun ComponentRequest.withCurrentChannel(currentChannel: String): ComponentRequest =
        putString("currentChannel", currentChannel)


    /**
     * 设置模式
     * @param mode 模式编号
     */
    @JvmStatic
    fun ComponentRequest.withCityMode(@CityMode mode: Int): ComponentRequest =
        putInt("mode", mode)
}
