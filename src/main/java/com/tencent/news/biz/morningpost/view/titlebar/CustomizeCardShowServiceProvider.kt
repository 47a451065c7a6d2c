/*
 * Function object that supplies a MorningPostCustomCardShowService to whoever needs a no-argument
 * factory.
 */
package com.tencent.news.biz.morningpost.view.titlebar

import com.tencent.news.biz_724.controller.MorningPostCustomCardShowService

/**
 * Creates the custom card show service.
 */
private object CustomizeCardShowServiceProvider :
    () -> MorningPostCustomCardShowService {
    override fun invoke(): MorningPostCustomCardShowService {
        // Each call builds a new instance; nothing is cached.
        return MorningPostCustomCardShowService()
    }
}
