/*
 * Applies weather data to the city animation only after the current playback ends, then detaches
 * itself. A cancel detaches it without applying, so the deferred data is dropped.
 */
package com.tencent.news.ui.view

import android.animation.Animator

/**
 * des: 监听lottie播放，并在动画播放完毕的时候才更新lottie数据
 */
class LottieRefreshListener(private val view: CityWeatherView, private val info: com.tencent.news.qnchannel.api.IChannelInfo?, private val wrapper: com.tencent.news.weather.model.WeatherDataWrapper, private val data: com.tencent.news.model.pojo.WeatherResp.WeatherData) : android.animation.Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // The default isPlay of false updates the frames without starting another playback.
        view.updateCityWeatherAnimData(info, wrapper,data)
        view.cityLottie.removeAnimatorListener(this)
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {
        view.cityLottie.removeAnimatorListener(this)
    }

    override fun onAnimationStart(animation: Animator) {}
}
