/*
 * Featured-column list page that, after the base view is built, loads a remote icon for the
 * header, sets the slogan as its title and reveals the title area.
 */
package com.tencent.news.car.page

import android.view.View

import com.tencent.news.car.CarDrawableRes
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.skin.SkinHelper

/**
 * 栏目 - 精选
 */
public class CarPickColumnFragment : CarColumnListFragment() {
    override fun getLayoutResID() = CarDrawableRes.drawableCarStar
    private val imageUrl = "https://res.example/reshub/app_android/commonfile/20240605161814/love.png"
    private val slogan = "以卓越内容，点亮你的视界"

    override fun onPageCreateView() {
        // Header fields are filled only after the base class has created the view.
        super.onPageCreateView()

        // 设置标题图标
        SkinHelper.loadImageWithDefault(iconImage, imageUrl, imageUrl, 0)

        // 设置标题
        mainTitle.setTextOrHide(slogan)

        // 显示标题区域
        titleContainer?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
    }

}
