package com.tencent.news.tad.business.ui.controller

import com.tencent.news.core.tads.model.IWxMiniProgram
import com.tencent.news.qnrouter.annotation.Api

/**
 * 判断微信小程序链接跳转逻辑的接口
 */
@Api
interface WxMiniProgramChecker {

    /**
     * @param wxMiniProgram 广告上的小程序数据
     *
     * @param clickType 点击类型
     *
     * @return 是否可以跳转小程序
     */
    fun shouldOpenMiniProgram(wxMiniProgram: IWxMiniProgram?, clickType: Int): Boolean
}
