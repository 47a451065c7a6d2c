package com.tencent.news.video.danmu.api

import com.tencent.news.video.danmu.model.DanmuModel2
import rx.functions.Action1

/**
 * Supplies one kind of danmu and hands each item to a subscriber; the returned DanmuControl is
 * what the caller keeps to control that subscription.
 */
interface DanmuProvider {

    /**
     * 弹幕类型
     * @return DanmuType
     */
    fun type(): DanmuType

    /**
     * 订阅弹幕
     * @param action1 [Action1]<[DanmuModel2]>
     * @return DanmuControl
     */
    fun subscribe(action1: Action1<DanmuModel2>): DanmuControl
}
