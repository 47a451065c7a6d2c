package com.tencent.news.portrait.api.info

import com.tencent.news.model.pojo.video.LiveRoomInfo
import com.tencent.news.portrait.api.size.PortraitSizeConfig
import com.tencent.news.portrait.api.vip.VipStyle

/**
 * 头像相关的数据提供
 */
interface PortraitInfo : VipStyle, PortraitSizeConfig {

    /**
     * 用户身份ID
     */
    val suid: String

    /**
     * 用户是否为VIP
     */
    fun isVipUser(): Boolean

    /**
     * 头像大小
     */
    fun getAvatarSize(): Int

    /**
     * 直播间信息数据
     */
    fun getLiveRoomInfo(): LiveRoomInfo?

    /**
     * 是否开播
     */
    fun isLive(): Boolean

    /**
     * 挂件的网络地址或资源名，为空则不显示挂件
     */
    fun getPendantUrl(): String?

    /**
     * 头像框是否显示
     */
    fun isFrameVisible(): Boolean


    /**
     * 0: 小头像框, 1: 大头像框
     */
    fun getFrameType(): Int

    /**
     * 头像URL(用于加载头像数据)
     */
    fun getAvatarUrl(): String?

    /**
     * 获取头像框信息
     */
    fun getAvatarFrameProvider(): AvatarFrameProvider?

    /**
     * 角色类型
     */
    fun getRoleType(): Int

    /**
     * 头像尺寸变化回调
     */
    fun getSizeChangeCallback(): ((Int) -> Unit)

    /**
     * 控制用户状态灰白化
     */
    fun isGrayscale(): Boolean

    /**
     * 用户vip type
     */
    val vipType2: Int
}
