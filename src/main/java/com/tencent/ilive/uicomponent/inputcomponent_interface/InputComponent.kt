package com.tencent.ilive.uicomponent.inputcomponent_interface

import android.view.View
import com.tencent.falco.base.libapi.hostproxy.AutoReportProxy
import com.tencent.falco.base.libapi.login.LoginService
import com.tencent.falco.base.libapi.toast.ToastService
import com.tencent.ilive.base.model.BarrageInfo
import com.tencent.ilive.uicomponent.UIOuter

/**
 * Comment input component; init receives the adapter before any view calls.
 */
interface InputComponent : UIOuter {

    /**
     * 初始化
     */
    fun init(adapter: InputComponentAdapter?)

    /**
     * 释放资源
     */
    fun unInit()

    /**
     *
     * @param inputEnable true 评论按钮可见， false 评论按钮不可见
     * @param leftIconGroup 支持控制是否可见
     * @param inputIconGroup 评论按钮父布局
     * @param inputLayoutGroup 输入模式弹出框父布局
     */
    fun initView(
        inputEnable: Boolean,
        style: InputLayoutStyle?,
        leftIconGroup: View?,
        inputIconGroup: View?,
        inputLayoutGroup: View?
    )

    /**
     * 设置输入按钮是否显示
     *
     * @param inputEnable 是否可见
     */
    fun setInputEnable(inputEnable: Boolean)

    /**
     * 展示文字评论框
     */
    fun showInputCommentMode()

    /**
     * 隐藏输入模式弹出框
     */
    fun hideInputView()

    /**
     * 展示文字评论框
     *
     * @param barrageInfo 弹幕信息
     */
    fun showInputCommentMode(barrageInfo: BarrageInfo?)

    /**
     * 隐藏评论按钮父布局
     */
    fun goneInputIcon()

    /**
     * 添加发送回调
     */
    fun setSendCallback(callback: SendClickCallback?)

    /**
     * 添加上报
     */
    fun setNewsReporter(autoReportProxy: AutoReportProxy?)


    /**
     * 依赖输出
     */
    interface InputComponentAdapter {

        /**
         * 获取登陆服务
         */
        fun getLoginService(): LoginService?

        /**
         * Toast服务
         */
        fun getToast(): ToastService?
    }

}
