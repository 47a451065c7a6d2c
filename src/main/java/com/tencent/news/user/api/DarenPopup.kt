/*
 * A popup contract where bindDarenInfo returns a nullable DarenPopup that callers can chain into
 * show, which returns a Boolean result.
 */
package com.tencent.news.user.api

import android.content.Context
import com.tencent.news.model.pojo.daren.DarenInfo

/**
 * 弹出框
 */
interface DarenPopup {
    fun show(context: Context?): Boolean

    /**
     * 绑定数据
     */
    fun bindDarenInfo(darenInfo: DarenInfo?): DarenPopup?
}
