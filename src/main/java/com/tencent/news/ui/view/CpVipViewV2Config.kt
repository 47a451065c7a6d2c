package com.tencent.news.ui.view

import androidx.annotation.ColorRes
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.res.R

/**
 * Scene a CpVipViewV2 (the paid-column rights view) is shown in. The order is the index of the
 * view's `scene` attribute (see VipViewConfigMapper): 0 in a detail page, 1 in a list, 2 over an
 * immersive (dark) page, 3 over a full-screen video.
 */
enum class CpVipViewV2Config(
    @ColorRes private val nameColorRes: Int,
    @ColorRes private val descColorRes: Int,
    @ColorRes private val portraitBorderRes: Int,
    private val portraitSize: PortraitSize,
) {
    InDetail(R.color.cp_vip_name_light, R.color.cp_vip_desc_light, R.color.cp_vip_border_light, PortraitSize.MIDDLE2),
    InList(R.color.cp_vip_name_light, R.color.cp_vip_desc_light, R.color.cp_vip_border_light, PortraitSize.SMALL2),
    Immersive(R.color.cp_vip_name_dark, R.color.cp_vip_desc_dark, R.color.cp_vip_border_dark, PortraitSize.MIDDLE2),
    Full(R.color.cp_vip_name_dark, R.color.cp_vip_desc_dark, R.color.cp_vip_border_dark, PortraitSize.MIDDLE2);

    @ColorRes
    fun getNameColorRes(): Int = nameColorRes

    @ColorRes
    fun getDescColorRes(): Int = descColorRes

    @ColorRes
    fun getPortraitBorderRes(): Int = portraitBorderRes

    fun getPortraitSize(): PortraitSize = portraitSize
}
