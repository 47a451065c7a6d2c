package com.tencent.news.share

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 分享弹窗提供者接口
 */
@Api
interface ShareDialogProvider {
    /**
     * 创建分享弹窗实例，默认 `type = 1`。
     */
    fun createShareDialog(context: Context, type: Int = 1): ShareDialog
    /**
     * 注册指定类型的分享弹窗工厂。
     */
    fun registerFactory(shareDialogFactory: ShareDialogFactory, type: Int)
}
