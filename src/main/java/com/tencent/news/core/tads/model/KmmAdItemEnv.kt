package com.tencent.news.core.tads.model

import com.tencent.news.core.extension.IKmmKeep

/**
 * What an ad feeds item carries besides its feeds data: the ad order it shows.
 */
class KmmAdItemEnv : IKmmKeep {
    var adOrder: IKmmAdOrder? = null
}
