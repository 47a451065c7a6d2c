package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

/**
 * The filter action of a channel widget; handed from widget to widget as a whole ([applyFilter]).
 */
@Serializable
class DataFilterAction : StructWidgetAction()
