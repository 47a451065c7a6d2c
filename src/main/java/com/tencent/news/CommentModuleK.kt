/*
 * Router-exposed service contract for showing nickname setting. The outcome is reported through
 * two nullable callbacks: failure gives msg and redCode, and success gives vId and nick.
 */
package com.tencent.news

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface CommentModuleK {

    /**
     * 修改昵称
     */

    fun showNickSetting(
        context: Context,
        scene: String,
        from: String,
        failCallback: ((msg: String, redCode: String?) -> Unit)?,
        successCallback: ((vId: String, nick: String) -> Unit)?
    )


}
