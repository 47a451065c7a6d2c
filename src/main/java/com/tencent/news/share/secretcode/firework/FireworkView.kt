package com.tencent.news.share.secretcode.firework

import com.tencent.news.base.LifeCycleBaseActivity
import com.tencent.news.share.secretcode.CodeShareData
import com.tencent.news.ui.newuser.h5dialog.H5DialogType
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig
import com.tencent.news.ui.newuser.h5dialog.view.H5DialogFullscreen
import com.tencent.news.utils.text.UrlUtils

/**
 * The firework share code's full-screen H5 popup (type kouling_fullscreen): it shows the page
 * that the code's jumpScheme names.
 */
class FireworkView(
    activity: LifeCycleBaseActivity,
    private var data: CodeShareData
) : H5DialogFullscreen(activity, H5DialogConfig.DialogProperties().apply {
    setShowType(H5DialogType.KOULING_FULLSCREEN)
    setId(data.activityId)
}) {

    override fun getDialogType(): String = H5DialogType.KOULING_FULLSCREEN

    fun loadData() {
        val scheme = data.jumpScheme ?: ""
        // A qqnews:// scheme carries the page in its url parameter.
        val url = if (scheme.startsWith("http")) scheme else UrlUtils.getQueryParam(scheme, "url") ?: ""
        properties.setUrl(url)
        load(url)
    }

    fun reload(data: CodeShareData) {
        this.data = data
        properties.setId(data.activityId)
        loadData()
    }
}
