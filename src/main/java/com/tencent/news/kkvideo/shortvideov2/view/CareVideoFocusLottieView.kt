package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper

/**
 * The follow button beside the author's portrait on the care video page (CareVideoPortraitViewV2):
 * a lottie that follows the bound author on click (playing its follow animation) and hides once the
 * author is followed. Its companion holds the remote config of the button and of the follow guide
 * bubble, and the emphasis limits read from it.
 */
class CareVideoFocusLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private val rdConfig by lazy { RDeliveryConfigItem(Config::class.java, "care_video_focus_config") }

        /**
         * The button and guide bubble config; null until the remote config holds one.
         */
        val config: Config?
            get() = rdConfig.value

        /** How many times a day one author's button is emphasized. */
        val emphasizeCpLimit: Int by lazy { EmphasizeCpLimitLambda.invoke() }

        /** How many emphasized buttons a day, over all authors. */
        val emphasizeDayLimit: Int by lazy { EmphasizeDayLimitLambda.invoke() }
    }

    private val lottie: LottieAnimationView = LottieAnimationView(context).apply {
        setAnimationFromUrl(FocusLottieUrlLambda())
    }

    private val focusHandler: ImmersiveFocusHandler by lazy { ImmersiveFocusHandler(context, lottie) }

    init {
        addView(lottie, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Binds the author of [item] shown at [position] of the pager in [channel]: an author already
     * followed hides the button; otherwise a click follows them.
     */
    fun bindItemData(position: Int, item: Item, info: GuestInfo?, channel: String?) {
        focusHandler.setDataProvider(info)
        focusHandler.setFocusItem(item)
        focusHandler.setChannel(channel)
        // Fires when the follow animation ends: a followed author needs the button no more.
        focusHandler.focusCallback = { focus: Boolean ->
            if (focus) {
                ViewVisibilityHelper.setVisibleOrGone(this, false)
            }
        }
        lottie.setOnClickListener(focusHandler)
        if (info == null || UserFocusCache.getInstance().isFocused(info)) {
            ViewVisibilityHelper.setVisibleOrGone(this, false)
            return
        }
        // A recycled button starts again from the not-followed frame.
        lottie.cancelAnimation()
        lottie.progress = 0f
    }
}
