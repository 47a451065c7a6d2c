package com.tencent.news.tad.common.data

/**
 * 外跳弹窗相关的广告订单数据
 */
interface IAdvertJumpAppDialogOrderData {
    /**
     * 广告形式
     */
    val advertisementForm: Int

    /**
     * 触发方式
     */
    val triggerMethod: Int

    /**
     * 是否避免弹窗
     */
    val isAvoidDialog: Boolean
}
