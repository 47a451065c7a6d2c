/*
 * Selects the weather request from a morning post header state, possibly null.
 */
package com.tencent.news.biz.morningpost.view.header

/**
 * 拿到天气请求
 */
internal object WeatherRequestGetter : (MorningPostHeaderState) -> Any? {
    override fun invoke(state: MorningPostHeaderState): Any? = state.weatherRequest
}
