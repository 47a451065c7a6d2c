/*
 * Receives a page, its ready data, a result callback and an optional count callback for
 * publishing.
 */
package com.tencent.news.publish

import rx.functions.Action1

object PublishDispatcher {

    fun publish(
        view: PublishPage,
        readyData: PublishReadyData,
        callback: Action1<PublishReadyData>,
        countCallback: Action1<Int?>?
    ) {
    }
}
