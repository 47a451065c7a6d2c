package com.tencent.news.skin.core

/**
 * 描述：宿主可通过该接口控制是否禁用换肤
 */
interface SkinEnabledProvider {

    /**
     * 是否启用换肤
     */
    fun enableSkin(): Boolean
}
