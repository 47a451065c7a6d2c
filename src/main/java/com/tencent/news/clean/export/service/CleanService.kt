package com.tencent.news.clean.export.service

import com.tencent.news.qnrouter.annotation.Api

import java.util.Properties

@Api
interface CleanService {

    /**
     * Reports a clean event (eventId) with its properties.
     */
    fun reportEvent(eventId: String, properties: Properties)
}
