package com.tencent.news.share

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 分享弹窗工厂接口
 */
@Api
interface ShareDialogFactory {
    /**
     * 创建分享弹窗实例
     */
    fun createDialog(context: Context): ShareDialog
}
