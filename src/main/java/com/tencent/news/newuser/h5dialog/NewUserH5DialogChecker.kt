/*
 * Defines the routed API that tells whether the new-user H5 dialog may be shown for a given
 * context.
 */
package com.tencent.news.newuser.h5dialog

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

/**
 * 检查是否可以展示新人H5弹窗
 */
@Api
interface NewUserH5DialogChecker {
    fun canShow(context: Context): Boolean
}
