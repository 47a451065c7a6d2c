package com.tencent.qqlive.tvkplayer.ad.logic

import androidx.annotation.Keep

import com.tencent.qqlive.tvkplayer.ad.api.BuilderAccessTag

/**
 * AD初始化类
 */
@Keep
class TVKAdInit : BuilderAccessTag {

    /**
     * Per-object state, created lazily by getInstance.
     */
    @Transient
    private var instance: TVKAdInit? = null

    fun getInstance(): BuilderAccessTag? {
        if (instance == null) {
            // The second null check under the class lock lets only one of several racing threads
            // create the instance.
            synchronized(TVKAdInit::class.java) {
                if (instance == null) {
                    instance = TVKAdInit()
                }
            }
        }
        return instance
    }

    override fun init() {

    }
}
