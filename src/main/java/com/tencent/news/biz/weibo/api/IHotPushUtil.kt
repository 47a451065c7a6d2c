package com.tencent.news.biz.weibo.api

import android.content.Context
import android.view.View
import com.airbnb.lottie.TaggedTextDelegate
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.ui.view.TuiTipView

/**
 * Hot-push ("推上热门") helpers of the weibo module.
 */
@Api
interface IHotPushUtil {

    /**
     * Where a hot-push view is shown; 2 and 3 are the weibo sources.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class From

    fun createHotPushView(anchor: View?, context: Context?, @From from: Int, subTitleResId: Int): TuiTipView?

    fun updateLottieTexts(lottieLike: TaggedTextDelegate?, text1: String?, text2: String?, text3: String?)

    fun isHotPushActive(): Boolean

    fun isMasterVip(): Boolean

    fun getHotPushButtonText(): String?
}
