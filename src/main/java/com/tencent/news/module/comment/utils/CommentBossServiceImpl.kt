/*
 * Registers a BossItemReporter implementation with the router through the @Service annotation. It
 * forwards each of its three calls to CommentLikeAnimations and adds no logic of its own.
 */
package com.tencent.news.module.comment.utils

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.boss.BossItemReporter
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Service

@Service(service = BossItemReporter::class)
class CommentBossServiceImpl : BossItemReporter {

    /**
     * The tag is whatever CommentLikeAnimations.decrementAgreeCount returns for this item.
     */
    override fun getBossTag(item: Item): String {
        return CommentLikeAnimations.decrementAgreeCount(item)
    }

    override fun playTipAnimation(
        lottieAnimationView: LottieAnimationView,
        context: Context,
        imageView: View,
        show: Boolean
    ) {
        CommentLikeAnimations.restartLottieAnimation(
            lottieAnimationView,
            context,
            imageView,
            show
        )
    }

    /**
     * The page parameter is the string that CommentLikeAnimations.incrementAgreeCount returns,
     * passed through unchanged.
     */
    override fun getBossPageParam(item: Item): String {
        return CommentLikeAnimations.incrementAgreeCount(item)
    }
}
