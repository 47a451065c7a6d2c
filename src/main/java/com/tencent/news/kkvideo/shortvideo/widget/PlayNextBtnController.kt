/*
 * Drives the top-bar button that switches continuous playback on and off. When the navigation
 * feature is off, the button is hidden and nothing is wired. Otherwise the icon starts from the
 * strategy, and exposure is reported. A click flips the state and posts a BooleanState on RxBus.
 * Every BooleanState received while the view is attached updates the icon, so other screens stay
 * in step.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.view.View
import android.widget.ImageView
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.biz.shortvideo.ShortVideoImageRes
import com.tencent.news.kkvideo.shortvideo.BooleanState
import com.tencent.news.kkvideo.shortvideo.ImmersivePlayStrategy
import com.tencent.news.kkvideo.shortvideo.isNavLianboEnabled
import com.tencent.news.log.LogFacade
import com.tencent.news.rx.RxBus
import com.tencent.news.skin.SkinHelper
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import com.trello.rxlifecycle.android.RxLifecycleAndroid

/**
 * Vertical video lianbo button.
 */
class PlayNextBtnController(strategy: ImmersivePlayStrategy, widget: ImageWidget) {

    /**
     * This holds the last state shown on the icon, which exposure reporting reads.
     */
    private var continuePlay: Boolean = false

    val isContinuePlay get() = continuePlay

    /**
     * Wrapping init in run lets return@run leave early without registering any listeners.
     */
    init { run {
        if (!isNavLianboEnabled()) {
            // 隐藏按钮并不监听数据变化
            widget.view?.apply { if (visibility != View.GONE) visibility = View.GONE }
            return@run
        }

        // 展示按钮
        widget.view?.apply { if (visibility != View.VISIBLE) visibility = View.VISIBLE }
        setContinuePlay(strategy.isImmersiveEnabled, widget.view)
        // The parameters are built in a lambda, so each report reads isContinuePlay as it is at
        // that moment.
        widget.view.reportExposure("em_continue_play") {
            it.setDynamicParams {
                mapOf(
                    "is_continue_play" to if (isContinuePlay) 1 else 0,
                    "e_type" to "top_bar"
                )
            }
        }

        widget.view.setOnClickListener { onPlayNextClick(strategy, this, widget, it) }

        // Binding to the view's lifecycle ends the subscription when the view detaches.
        RxBus.getDefault().toObservable(BooleanState::class.java)
            .compose(RxLifecycleAndroid.bindView<BooleanState>(widget.view))
            .subscribe {
                onStrategySwitched(this, widget, it)
            }
    } }

    fun setContinuePlay(play: Boolean, view: ImageView?) {
        continuePlay = play
        SkinHelper.setImageViewRes(view, if (play) ShortVideoImageRes.playNextOn else ShortVideoImageRes.playNextOff)
    }

    companion object {

        private fun onStrategySwitched(controller: PlayNextBtnController, widget: ImageWidget, event: BooleanState) {
            controller.setContinuePlay(event.isEnabled, widget.view)
            LogFacade.w("PlayNext", "receive PlayStrategySwitchEvent  ${event.isEnabled}")
        }

        private fun onPlayNextClick(strategy: ImmersivePlayStrategy, controller: PlayNextBtnController, widget: ImageWidget, view: View) {
            EventCollector.getInstance().onViewClickedBefore(view)
            // The new state is the strategy's value negated. For example, if isImmersiveEnabled is
            // true, the icon turns off and BooleanState(false) is posted.
            val oldPlay = strategy.isImmersiveEnabled
            controller.setContinuePlay(!oldPlay, widget.view)
            // The subscription in init also listens for BooleanState, so this controller sets the
            // same value again.
            RxBus.getDefault().post(BooleanState(enabled = !oldPlay))
            showAutoPlayToast(!oldPlay)
            LogFacade.w("PlayNext", "onClick to ${!oldPlay}")
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
