/*
 * Default factory: each createDialog call builds a new ShareDialogController for the given
 * context.
 */
package com.tencent.news.share

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service

/**
 * 分享弹窗工厂的默认实现
 */
@Service
class ShareDialogFactoryImpl : ShareDialogFactory {
    override fun createDialog(context: Context): ShareDialog {
        return ShareDialogController(context)
    }
}
