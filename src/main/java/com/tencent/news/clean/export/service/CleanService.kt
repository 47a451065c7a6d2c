package com.tencent.news.clean.export.service

import com.tencent.news.qnrouter.annotation.Api

import java.util.Properties

@Api
interface CleanService {

    /**
     * key selects which cleanup configuration the Properties apply to.
     */
    fun configure(key: String, config: Properties)
}
