/*
 * Shows either a date animation or a text label in a card's title area. The TextDelegate is set
 * before the animation is loaded, so its text swaps reach it. With a cover date, bind writes the
 * date's two parts into the TEXT_01 and t01 text layers and hides the title view. Without one, it
 * hides the animation and its container and shows the item's non-blank up label instead.
 */
package com.tencent.news.ui.listitem.staffpick

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.video.view.controllerview.setVisibleOrGone
import com.tencent.news.font.api.service.applyLottie

class StaffPickLottieBinder(
    private val titleView: TextView,
    private val animationView: LottieAnimationView,
    private val animationContainer: View
) {
    private val textDelegate: TextDelegate

    init {
        textDelegate = TextDelegate(animationView)
        animationView.setTextDelegate(textDelegate)
        animationView.applyLottie()
        animationView.setAnimationFromUrl("https://res.newsapp.example/commonfile/group_2023.lottie")
    }

    fun bind(data: StaffPickCoverModel?) {
        val dateInfo = data?.getCoverDateInfo()
        animationView?.setVisibleOrGone(dateInfo != null)
        animationContainer?.setVisibleOrGone(dateInfo != null)
        if (dateInfo != null) {
            textDelegate.setText("TEXT_01", dateInfo.first)
            textDelegate.setText("t01", dateInfo.second)
            titleView?.visibility = View.GONE
        } else {
            titleView.setTextOrHide(data?.getItem().getValidUpLabel())
        }
    }
}
