package com.tencent.news.topic

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.list.framework.RegListItemRegister

/**
 * Registers pic show type 722, the topic weather card, with its layout as the view type.
 */
@RegListItemRegister(priority = 4000)
internal class TopicWeatherCellCreator : PicShowTypeFactory(
    722,
    TopicLayouts.weatherCell,
    { TopicWeatherCell(it) },
    { TopicWeatherHolder(it) },
    null
)
