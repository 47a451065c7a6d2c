/*
 * Supplies the stream ad's fixed settings to BaseAdConfig as one shared object: an ad type code, a
 * module id and an engine helper name.
 */
package com.tencent.ams.dynamicwidget.streamad

import android.annotation.SuppressLint
import com.tencent.ams.dynamicwidget.BaseAdConfig

@SuppressLint("StaticFieldLeak")
object StreamAdConfig : BaseAdConfig() {
    override fun getAdType(): String {
        return "2"
    }

    override fun getModuleId(): String {
        return "qqnews-stream-mosaic"
    }

    override fun getEngineHelperName(): String {
        return "StreamAdEngineHelper"
    }
}
