package com.tencent.news.ads.api

import android.content.Intent
import com.tencent.news.chain.ChainCallback
import com.tencent.news.qnrouter.annotation.Api

/**
 * Config of ad jumps out to other apps (the scheme whitelist).
 */
@Api
interface IAdYmpJumpConfig {

    /**
     * Follows a jump to another app: started, ready to open, finished; the opening itself reports
     * through [ChainCallback].
     */
    interface JumpConfigCallback : ChainCallback<Intent> {
        fun onStart()
        fun onReady()
        fun onFinish()
    }
}
