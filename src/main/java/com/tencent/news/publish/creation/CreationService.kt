/*
 * Declares creation actions: opening the album picker, the article editor and the activity rule
 * page, plus an asynchronous activity sign-up check.
 */
package com.tencent.news.publish.creation

import android.content.Context
import android.os.Bundle

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.replugin.util.TNRepluginUtil

@Api
interface CreationService {

    fun openAlbumPicker(context: Context, extraData: Bundle)

    fun openArticleEditor(context: Context, callback: TNRepluginUtil.DownloadCallback, bundle: Bundle)

    /**
     * 打开活动规则页
     */
    fun openActivityRule(context: Context, activityId: String)

    /**
     * 检查活动是否已报名
     * @param activityId 活动id
     * @param callback 回调
     */
    fun checkActivitySigned(activityId: String, callback: SignCheckCallback)

    /**
     * Variant of openArticleEditor that takes no Context or Bundle.
     */
    fun openArticleEditorWithDefaults(callback: TNRepluginUtil.DownloadCallback)
}
