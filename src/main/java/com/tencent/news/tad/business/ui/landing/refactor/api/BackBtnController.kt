package com.tencent.news.tad.business.ui.landing.refactor.api

/**
 * 物料架构中的BackBtn 控制器
 */
interface BackBtnController {

    /**
     * 设置后退按钮的行为
     */
    fun bindExitActionToBackBtn()

    /**
     * 设置点击后退按钮,弹出退出框
     */
    fun setBackBtnExitAction(isBackBtnExitAction : Boolean)

    /**
     * 设置后退样式
     */
    fun setReturnBtnExitStyle(isWebViewSlide : Boolean)

    /**
     * 退出
     */
    fun onExit()

}
